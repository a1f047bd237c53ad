/*
 * Keeps the app's SQLite database in the app's databases directory and copies it from the raw
 * resource when the file is missing. It hands out one open handle at a time: openDatabase reuses
 * the held handle until closeDatabase closes it and sets it to null, so callers pair each open
 * with a close. If the copy fails, the error is printed and the method returns null, which callers
 * treat as "no database".
 */
package org.torlavia.android.tthc.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.torlavia.android.tthc.R;

public class DBManager {

	public static final String DB_NAME = "cd20120925.db";
	public static final String PACKAGE_NAME = "org.torlavia.android.tthc";  
		
	/**
	 * With a data directory of "/data", this gives
	 * "/data/data/org.torlavia.android.tthc/databases".
	 */
	public static final String DB_DIR = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME + "/databases"; 
	
	public static final String DB_PATH = DB_DIR + "/" + DB_NAME; 
	
	private SQLiteDatabase database = null;
	private Context context;
	
	
	/**
	 * The number of bytes read in each pass of the copy loop.
	 */
	private int BUFFER_SIZE = 409600;
	
	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase(String dbPath) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			if (database == null) {
				File dbfile = new File(dbPath);
				if (!dbfile.exists()) {//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
					File file = new File(DB_DIR);
					if (!file.exists()) {
						// mkdir creates only the last directory level. A failure here is only
						// printed, and the FileOutputStream below then reports the problem.
						if (!file.mkdir()) {
							System.out.println("file create fail!");
						}
					}
					is = context.getResources().openRawResource(R.raw.cd); 
					fos = new FileOutputStream(dbPath);
					byte[] buffer = new byte[BUFFER_SIZE]; 
					int count = 0; 
					// read returns -1 at the end of the stream, and each positive count is written
					// as it is, so the last, partly filled buffer is copied without padding.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					System.out.println("Database has been copied!");
				}
				database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			}
		} catch (FileNotFoundException e) { 
			System.out.println("File not found"); 
		} catch (IOException e) { 
			System.out.println("IO exception");
			// 删除复制了一半的文件，下次重新复制
			new File(dbPath).delete();
		} finally {
	        try {
				if (fos != null) { 
					fos.close(); 
				} 
				if( is != null) {
					is.close();
				}
			} catch (IOException e) {
				System.out.println("IO exception"); 
			}
		}
		return database;				
	}

	public void closeDatabase() {
		// A handle that is already closed is skipped, but a handle must exist, so this has to
		// follow an openDatabase call that returned non-null.
		if (database.isOpen()) {
			database.close(); 
		}
		// 关闭后置空，下次 openDatabase 会重新打开
		database = null;
	}
}
