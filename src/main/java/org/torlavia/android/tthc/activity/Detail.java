/*
 * Shows one dish: onCreate reads the id extra, loads that Caidan through CaidanService, puts its
 * name in the title and hands it to JSObject, which detail.html reaches as Tool. AppStart loads
 * the same page for its random dish, so both screens render through JSObject. Back and goBack
 * finish with the closing animation.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.torlavia.android.tthc.R;
import org.torlavia.android.tthc.bean.Caidan;
import org.torlavia.android.tthc.service.CaidanService;
import org.torlavia.android.tthc.tool.JSObject;

/**
 * 用于显示大图和资料
 * */
public class Detail extends Activity {
	Context mContext;
	TextView nameTextView = null;
	WebView webView = null;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
		mContext = getApplicationContext();
		
		nameTextView = (TextView) findViewById(R.id.Dname);
		webView = (WebView) findViewById(R.id.detaiWeblView);
		
		// Without the extra the id defaults to 0, and the lookup is made with that value.
		int id = getIntent().getIntExtra("id", 0);
		
		CaidanService caidanService = new CaidanService(mContext);
		Caidan caidan = caidanService.getCaidan(id);
		nameTextView.setText(caidan.name);
		webView.loadUrl("file:///android_asset/pages/detail.html");
		// JavaScript has to be on for the page to call the Tool object registered next.
		webView.getSettings().setJavaScriptEnabled(true); 	//允许JS访问
		webView.addJavascriptInterface(new JSObject(caidan, webView), "Tool");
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
