/*
 * Settings screen opened from the fifth tab of AppStart: it shows the current version from Tools
 * and offers update check, software centre, feedback and help actions. The network-dependent
 * handlers each call CheckNetWork first and, when it reports no connection, show the same toast
 * and return. Back and goBack close it with the reverse animation.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

import org.torlavia.android.tthc.R;
import org.torlavia.android.tthc.tool.Tools;

public class Setting extends Activity {
	Context mContext;
	TextView version = null;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		mContext = getApplicationContext();
		version = (TextView) findViewById(R.id.versionInfo);	
		version.setText(Tools.getCurrentVersion(this));
	}
	
	@Override
	public void onBackPressed(){
		finish();
		overridePendingTransition(R.anim.pagein, R.anim.scaleout);
	}
	
	//检查更新 
	public void updateCheck(View v){
		// When a network is present only a progress toast is shown here.
		if(!CheckNetWork()){
			Toast.makeText(mContext, "无法连接网络，请检查网络状态", Toast.LENGTH_SHORT).show();
			return;
		}else{
			Toast.makeText(getApplicationContext(), "正在检测更新...", Toast.LENGTH_SHORT).show();
		}
	}
	
	//软件中心 
	public void openSoftCenter(View v){
		if(!CheckNetWork()){
			Toast.makeText(mContext, "无法连接网络，请检查网络状态", Toast.LENGTH_SHORT).show();
			return;
		}
	}
	
	//反馈 
	public void openFeedBack(View v){
		if(!CheckNetWork()){
			Toast.makeText(mContext, "无法连接网络，请检查网络状态", Toast.LENGTH_SHORT).show();
			return;
		}else{
			// The feedback screen opens only after the network check passes.
			UMFeedbackService.openUmengFeedbackSDK(this);
		}
	}
	
	//开启关于和帮助 
	public void openHelp(View v){
		// Help needs no network, so no check is made before opening it.
		Intent intent = new Intent(Setting.this, Help.class);
		startActivity(intent);
		overridePendingTransition(R.anim.scalein, R.anim.pageout);
	}
	
	public void goBack(View v){
		this.onBackPressed();
	}
	
	/**
	 * Returns false when there is no active network, otherwise the active network's isAvailable
	 * flag. Example: with every connection switched off, getActiveNetworkInfo gives null, so the
	 * result is false.
	 */
	private boolean CheckNetWork(){
		ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if(network != null){
			return network.isAvailable();
		}
		return false;
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with onPause so the analytics agent measures time spent on this screen.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
