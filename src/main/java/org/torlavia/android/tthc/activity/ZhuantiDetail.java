/*
 * Shows one topic page. The starting Intent names a file under assets/pages and a title: the title
 * goes into the header and the file is loaded into the WebView. Leaving works as in Help, through
 * back or goBack, with the same animations and analytics calls.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.torlavia.android.tthc.R;

/**
 * 专题详情，显示 assets/pages 下的 pageName 页面，标题为 item
 * */
public class ZhuantiDetail extends Activity {
	TextView typeTextView = null;
	WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuantidetail);
		
		typeTextView = (TextView) findViewById(R.id.zttype);
		webView = (WebView) findViewById(R.id.webview);
		
		// The title comes from the "item" extra, such as 饮食指导 for the diet-guide topic.
		typeTextView.setText(getIntent().getStringExtra("item"));
		webView.loadUrl("file:///android_asset/pages/" + getIntent().getStringExtra("pageName"));
	}
	
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(R.anim.pagein, R.anim.scaleout);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	public void goBack(View v){
		this.onBackPressed();
	}
}
