/*
 * Turns rows of the Menus table into Caidan objects through the single mapping method
 * cursorToCaidan. It offers all dishes, a search on name or tag, one dish by id and a random pick.
 * Every query goes through its own DBManager, which copies the bundled database file into place if
 * the file is missing. It also loads asset pictures as drawables for the screens that show a dish.
 */
package org.torlavia.android.tthc.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.torlavia.android.tthc.bean.Caidan;
import org.torlavia.android.tthc.tool.DBManager;

/**
 * Reads rows from the Menus table. Each query opens the database and closes it before returning,
 * so the returned objects hold no cursor.
 * When the database cannot be opened, lists come back empty and a single dish null.
 */
public class CaidanService {
	
	/**
	 * Each query opens and then closes through this one manager, because closeDatabase clears its
	 * handle and the next openDatabase opens it again.
	 */
	private DBManager dbManager;
	private Context mContext;
	
	/**
	 * 随机菜单 id 的上限
	 */
	private static final int max = 60;
	
	public CaidanService(Context context) {
		dbManager = new DBManager(context);
		mContext = context;
	}
	
	public List<Caidan> getCaidans() {
		List<Caidan> caidans = new ArrayList<Caidan>();
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH);
		if (db == null) {
			return caidans;
		}
		Cursor cursor = db.rawQuery("select * from Menus", null);
		while (cursor.moveToNext()) {
			Caidan caidan = cursorToCaidan(cursor);
			caidans.add(caidan);
		}
		cursor.close();
		dbManager.closeDatabase();
		return caidans;
	}

	/**
	 * 获取搜索后的菜单结果集
	 * @param searchInfo
	 * 				搜索关键字
	 * @return
	 */
	public List<Caidan> getCaidans(String searchInfo) {
		List<Caidan> caidans = new ArrayList<Caidan>();
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH);
		if (db == null) {
			return caidans;
		}
		// The key is bound as a parameter, so quotes in it cannot break the SQL, but % and _ typed
		// by the user still act as wildcards. For example, "Tofu" becomes "%tofu%" and matches any
		// name or tag that contains it.
		String search = "%" + searchInfo.toLowerCase() + "%";
		Cursor cursor = db.rawQuery("select * from Menus where name like ? or tag like ?", new String[]{search,  search});
		while (cursor.moveToNext()) {
			Caidan caidan = cursorToCaidan(cursor);
			caidans.add(caidan);
		}
		cursor.close();
		dbManager.closeDatabase();
		return caidans;
	}
	
	public Caidan getCaidan(Integer id) {	
		Caidan caidan = null;
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH);
		if (db == null) {
			return caidan;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from Menus where id = ?", new String[]{id.toString()});
			// Only the first matching row is used; when nothing matches, the method returns null.
			if (cursor.moveToNext()) {
				caidan = cursorToCaidan(cursor);	
			}
		} finally {
			cursor.close();
			dbManager.closeDatabase();
		}
		return caidan;
	}
	
	public Caidan getRandomCaidan() {
		
		Caidan caidan = null;
		// random runs from 0 to max - 1, that is 0 to 59. For example, Math.random() of 0.5 gives
		// 30, and only the first row returned with an id above 30 is kept. If no row has a larger
		// id, null is returned.
		Integer random = (int) (Math.random() * max);
		System.out.println(random);
		SQLiteDatabase db = dbManager.openDatabase(DBManager.DB_PATH);
		if (db == null) {
			return caidan;
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from Menus where id > ?", new String[]{random.toString()});
			if (cursor.moveToFirst()) {
				caidan = cursorToCaidan(cursor);
			}
		} finally {
			cursor.close();
			dbManager.closeDatabase();
		}
		return caidan;
	}
	
	/**
	 * Columns are read by name, so the table's column order does not matter. The image column goes
	 * into picName. A star value of 1 to 5 picks the matching star string; for example, 3 gives
	 * three filled stars and two empty ones. Any other value, including 0 for a null column,
	 * leaves stars unset.
	 */
	private Caidan cursorToCaidan(Cursor cursor) {
		Caidan caidan = new Caidan();
		caidan.id = cursor.getInt(cursor.getColumnIndex("id"));
		caidan.fav = cursor.getInt(cursor.getColumnIndex("fav"));
		caidan.name = cursor.getString(cursor.getColumnIndex("name"));
		caidan.poster = cursor.getString(cursor.getColumnIndex("poster"));
		caidan.picName = cursor.getString(cursor.getColumnIndex("image"));
		caidan.intro = cursor.getString(cursor.getColumnIndex("intro"));
		caidan.tag = cursor.getString(cursor.getColumnIndex("tag"));
		caidan.zhuliao = cursor.getString(cursor.getColumnIndex("zhuliao"));
		caidan.fuliao = cursor.getString(cursor.getColumnIndex("fuliao"));
		caidan.action = cursor.getString(cursor.getColumnIndex("action"));
		Integer stars = cursor.getInt(cursor.getColumnIndex("star"));
		switch (stars) {
		case 1:
			caidan.stars = Caidan.oneStar;
			break;
		case 2:
			caidan.stars = Caidan.twoStar;
			break;
		case 3:
			caidan.stars = Caidan.threeStar;
			break;
		case 4:
			caidan.stars = Caidan.fourStar;
			break;
		case 5:
			caidan.stars = Caidan.fiveStar;
			break;
		}
		return caidan;
	}
	
	/**
	 * Loads a picture from the assets folder by file name. A failure to open the file is only
	 * printed, and the stream is closed once the drawable has decoded it.
	 */
	public BitmapDrawable getBitmapDrawable(String picName) {
		InputStream is = null;
		try {
			is = mContext.getResources().getAssets().open(picName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapDrawable drawable = new BitmapDrawable(is);
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
}
