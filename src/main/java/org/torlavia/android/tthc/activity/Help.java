/*
 * Shows the help page bundled in the app's assets in a WebView. Pressing back and tapping the
 * on-screen back control both close the screen with the app's page-in and scale-out animation.
 * Analytics session calls bracket each time the screen is visible.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import org.torlavia.android.tthc.R;

/**
 * 关于和帮助
 * */
public class Help extends Activity {
	WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		webView = (WebView) findViewById(R.id.helpWebView);
		webView.loadUrl("file:///android_asset/pages/help.html");
	}
	
	@Override
	public void onBackPressed(){
		finish();
		// Must come directly after finish() so that Android applies these two animations to this
		// close instead of the default transition.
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
	
	/**
	 * Takes a View so it can serve as a click handler, and routes to onBackPressed so the button
	 * leaves exactly as the back key does.
	 */
	public void goBack(View v){
		this.onBackPressed();
	}
}
