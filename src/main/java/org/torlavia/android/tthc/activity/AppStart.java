/*
 * Builds the app's main screen: a five-tab host whose tab indicators are inflated by getMenuItem,
 * with a random dish shown in a WebView on the first tab, a keyword search list, locked cuisine
 * categories and topic pages. The public methods that take the clicked View either fill
 * searchResultListView through getSearchResult and showResult, or start CaidanList, Detail,
 * ZhuantiDetail or Setting with an extra and the same scale-in transition. onCreate must assign
 * mContext and menuItemList before any tab is added, because getMenuItem reads both. The back key
 * and the options menu end the whole process.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.kuguo.kuzai.KuzaiAdsManager;
import com.pa.a.PAM;
import com.ixvarex.QuMiConnect;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.ArrayList;
import java.util.List;

import org.torlavia.android.tthc.R;
import org.torlavia.android.tthc.adapter.CaidanAdapter;
import org.torlavia.android.tthc.bean.Caidan;
import org.torlavia.android.tthc.service.CaidanService;
import org.torlavia.android.tthc.service.PreferencesService;
import org.torlavia.android.tthc.tool.JSObject;
import org.torlavia.android.tthc.tool.Tools;

public class AppStart extends Activity {
	private Context mContext;
	private TabHost mTabHost; 
	/**
	 * Collects each tab indicator layout that getMenuItem creates, in tab order; it is only
	 * appended to here.
	 */
	private List<LinearLayout> menuItemList; 

	/**
	 * Comma-joined names of the categories that show the locked dialog in show until their stored
	 * preference value is 1; matching is by substring, so any button text found anywhere inside
	 * this string counts as locked.
	 */
	private String types = "广东菜,浙江菜,上海菜,江苏菜";
	private PAM kuguoPush = null;
	private KuzaiAdsManager kuzai = null;
	
	private String TAB1 = "推荐";
	private String TAB2 = "分类";
	private String TAB3 = "搜索";
	private String TAB4 = "专题";
	private String TAB5 = "设置";
	

	private EditText searchEditText = null;	
	private WebView webView = null;
	private ListView searchResultListView = null;
	
    Float startX;  
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//记录应用启动信息
		QuMiConnect.ConnectQuMi(this, "YOUR_QUMI_APP_ID", "YOUR_QUMI_APP_SECRET");
		
		setContentView(R.layout.tab_main);		
		
		// Application context used to inflate the tab indicators, show toasts and build services;
		// it has to be set before the addTab calls below, since getMenuItem inflates with it.
		mContext = getApplicationContext();
		
		webView = (WebView) findViewById(R.id.tjItem);		
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		searchResultListView = (ListView) findViewById(R.id.searchResultListView);
		
		// Created before the tabs are added because each getMenuItem call appends to it.
		menuItemList = new ArrayList<LinearLayout>();
		mTabHost = (TabHost) findViewById(R.id.tabhost);
		// setup is required before addTab when the TabHost is looked up by id rather than hosted
		// by a TabActivity.
		mTabHost.setup();
		mTabHost.addTab(mTabHost.newTabSpec(TAB1).setIndicator(getMenuItem(R.drawable.theme_ispressed, TAB1)).setContent(R.id.tuijian));
		mTabHost.addTab(mTabHost.newTabSpec(TAB2).setIndicator(getMenuItem(R.drawable.wallpaper_ispressed, TAB2)).setContent(R.id.category));		
		mTabHost.addTab(mTabHost.newTabSpec(TAB3).setIndicator(getMenuItem(R.drawable.iconbg_ispressed, TAB3)).setContent(R.id.search));		
		mTabHost.addTab(mTabHost.newTabSpec(TAB4).setIndicator(getMenuItem(R.drawable.screenlock_ispressed, TAB4)).setContent(R.id.zhuanti));		
		// Index 4 below is this fifth tab; giving its indicator a click listener replaces the tab
		// widget's own handler, so tapping it starts Setting instead of switching to the setting
		// content.
		mTabHost.addTab(mTabHost.newTabSpec(TAB5).setIndicator(getMenuItem(R.drawable.effect_ispressed, TAB5)).setContent(R.id.setting));
		
		//点击设置标签时打开设置页
		mTabHost.getTabWidget().getChildAt(4).setOnClickListener(new View.OnClickListener(){
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(AppStart.this, Setting.class);
				 startActivity(intent);
				 overridePendingTransition(R.anim.scalein, R.anim.pageout);			 
			 }
		 });

		searchResultListView.setOnItemClickListener(new ListItemClickListener());
		
		//初始化随机推荐内容
		CaidanService caidanService = new CaidanService(mContext);
		// A random dish is handed to JSObject, which the page reaches under the name Tool;
		// JavaScript is enabled so the page can call it.
		Caidan caidan = caidanService.getRandomCaidan();
		webView.loadUrl("file:///android_asset/pages/detail.html");
		webView.getSettings().setJavaScriptEnabled(true); 	//允许JS访问
		webView.addJavascriptInterface(new JSObject(caidan, webView), "Tool");
		
		// 检查网络状态 
		Tools.isNetWorkOK(mContext);
		
		// 开启友盟反馈新回复提醒 
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
		
		// 启用酷果的popup 
		kuguoPush = PAM.getInstance(this);
	    kuguoPush.receivePushMessage(this, true);
	    // 启用酷仔广告 
	    kuzai = KuzaiAdsManager.getInstance();
	    kuzai.showKuguoSprite(this, 0);
	    kuzai.setKuzaiPosition(false, 120);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		// Any options menu item, whatever its id, ends the whole process rather than just
		// finishing this activity.
		System.exit(0);
	    return true;
	}
	
	/* 
	 * 利用TabHost的特性，填充创建Tab 
	 */
	public View getMenuItem(int imgID, String imgText){
		// Inflated without a parent because the TabHost attaches it as the indicator; the cast in
		// the add below requires the layout root to be a LinearLayout.
		View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
		ImageView imgView = (ImageView)v.findViewById(R.id.icon);
		imgView.setBackgroundResource(imgID);
		TextView textView = (TextView)v.findViewById(R.id.name);
		textView.setText(imgText);
		menuItemList.add((LinearLayout) v);
		
		return v;
	}
	
	@Override
	public void onBackPressed(){		
        // Replaces the default back behaviour with a confirmation: the negative button only
        // dismisses, the positive one ends the process.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);       
        dialog.setIcon(R.drawable.ic_waring).setTitle("提示").setMessage("确定要退出吗？");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface d, int i){     
            	d.cancel();
            }
        }).setPositiveButton("是的", new DialogInterface.OnClickListener(){   
            public void onClick(DialogInterface d, int i){     
            	System.exit(0);
            }
        }).show();
	}
	
	/**
	 * 搜索框点搜索
	 */
	public void startSearch(View v){
		// The input is trimmed first, so blank input and the hint text itself both count as empty
		// and only produce a prompt toast.
		String v_keyword = searchEditText.getText().toString().trim();
		if(v_keyword.equalsIgnoreCase("") || v_keyword.equalsIgnoreCase("搜搜菜名、食材名")){
			Toast.makeText(mContext, "请输入菜名、食材名", Toast.LENGTH_SHORT).show();
		}else{
			showResult(v_keyword);
		}
	}
	
	/**
	 *	展示分类列表页 , 判断还没有收费 
	 */
	public void show(View v){
		// The clicked button's label serves both as the preference key and as the category extra
		// passed to CaidanList.
		Button btn = (Button)v;
		//取得Button上的Text 
		String type = btn.getText().toString();  
		//点击后跳转列表 
		PreferencesService preferencesService = new PreferencesService(this);
		
		// Example: a button labelled with one of the names in types whose stored value is not 1
		// shows pop; any other label, or a listed one whose value is 1, opens the list.
		if(this.types.indexOf(type) >= 0 && preferencesService.get(type) != 1) {
			this.pop();
		}else{
			Intent intent = new Intent(this, CaidanList.class); 
			intent.putExtra("category", type);
			startActivity(intent);
			overridePendingTransition(R.anim.scalein, R.anim.pageout);	
		}
	}
	/**
	 * 收费推荐分类
	 */
	private void pop(){

        // Both buttons only close the dialog; nothing here changes the stored preference, so the
        // category stays locked.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);       
        dialog.setIcon(R.drawable.ic_waring).setTitle("提示").setMessage("该分类默认未开启，如需开启，请先点击右上角小人，下载一款推荐应用。对您造成不便，请见谅。");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface d, int i){     
            	d.cancel();
            }
        }).setPositiveButton("知道了", new DialogInterface.OnClickListener(){   
            public void onClick(DialogInterface d, int i){     
            }
        }).show();
	}

	/**
	 * 搜索结果展示 getSearchResult 
	 */
	private void showResult(String keyword){
		// With no results only a toast is shown and the list keeps whatever adapter it had, so
		// earlier results stay visible.
		List<Caidan> caidans = getSearchResult(keyword);		
		int count = caidans.size();
		if(count == 0){
			Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(mContext, "共找到了" + count + "道菜谱", Toast.LENGTH_SHORT).show();
			// 传递的全局上下文 
			CaidanAdapter adapter = new CaidanAdapter(getApplicationContext(), caidans, R.layout.item);
			searchResultListView.setAdapter(adapter);
		}
	}
	
	private final class ListItemClickListener implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			// The adapter items are Caidan objects; only the id is sent, and Detail loads the dish
			// again itself.
			Caidan caidan = (Caidan) parent.getItemAtPosition(position);
			Intent intent = new Intent(mContext, Detail.class);
			intent.putExtra("id", caidan.id);
			startActivity(intent);
			overridePendingTransition(R.anim.scalein, R.anim.pageout);
		}
	}
	
	/**
	 * 	搜索
	 * @return 菜单列表
	 */
	public List<Caidan> getSearchResult(String keyword){
		// A new service is built on every search; the keyword goes to getCaidans unchanged, the
		// same call CaidanList makes with a category name.
		CaidanService caidanService = new CaidanService(mContext);
		return caidanService.getCaidans(keyword);
	}
	/**	
	 * 	专题详情页 
	 * @param v
	 */
	public void openZhuantiDetail(View v){
		Intent intent = new Intent(AppStart.this, ZhuantiDetail.class);
		Button btn = (Button)v;
		// The button's view id picks the HTML page, while its text is sent as the item title.
		int id = btn.getId();
		String pageName = null;
		String item = btn.getText().toString();
		
		// An id outside these four cases leaves pageName null, and that null extra is still sent.
		switch (id) {
		case R.id.shcs: pageName = "shcs.html"; break;
		case R.id.prjq: pageName = "prjq.html"; break;
		case R.id.yszd: pageName = "yszd.html"; break;
		case R.id.yydp: pageName = "yydp.html"; break;
		}

		intent.putExtra("pageName", pageName);
		intent.putExtra("item", item);
		startActivity(intent);
		overridePendingTransition(R.anim.scalein, R.anim.pageout);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Paired with the call in onPause so the analytics agent measures time spent in this
	    // activity.
	    MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
