/*
 * Lists the dishes for the category name received in the category extra, which AppStart sends from
 * a category button. onCreate shows that name as the title, queries CaidanService with it and
 * fills the list through CaidanAdapter; tapping a row opens Detail with the dish id. Back,
 * including the goBack handler, finishes with the reverse of the opening animation.
 */
package org.torlavia.android.tthc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.torlavia.android.tthc.R;
import org.torlavia.android.tthc.adapter.CaidanAdapter;
import org.torlavia.android.tthc.bean.Caidan;
import org.torlavia.android.tthc.service.CaidanService;

/**
 * 搜索结果，具体分类结果项
 * */
public class CaidanList extends Activity {
	Context mContext;
	TextView categoryTextView = null;
	ListView listView = null;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		mContext = getApplicationContext();
		categoryTextView = (TextView) findViewById(R.id.category);
		listView = (ListView) findViewById(R.id.listView);
		
		// A missing extra gives null, which is shown as the title and passed to getCaidans as is.
		String category = getIntent().getStringExtra("category"); 
		categoryTextView.setText(category);
		CaidanService caidanService = new CaidanService(mContext);
		
		List<Caidan> caidans = caidanService.getCaidans(category);
		// With no results the click listener is never set, so the empty list has no row handler.
		if(caidans.size() == 0){
			Toast.makeText(mContext, "还没有数据耶！", Toast.LENGTH_SHORT).show();
		}else{
			CaidanAdapter adapter = new CaidanAdapter(mContext, caidans, R.layout.item);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ListItemClickListener());
		}
	}
	
	private final  class ListItemClickListener implements AdapterView.OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			// Only the id travels to Detail, which looks the dish up again.
			Caidan caidan = (Caidan) parent.getItemAtPosition(position);
			Intent intent = new Intent(CaidanList.this.mContext, Detail.class);
			intent.putExtra("id", caidan.id);
			startActivity(intent);
			overridePendingTransition(R.anim.scalein, R.anim.pageout);
		}
	}
	
	@Override
	public void onBackPressed(){
		// pagein and scaleout mirror the scalein and pageout transition used when this screen was
		// opened.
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
	
	/**
	 * Takes the clicked View and shares the animated finish of onBackPressed.
	 */
	public void goBack(View v){
		this.onBackPressed();
	}
}
