/*
 * Static UI helpers. One shows a short toast when no network is both active and available. The
 * other builds a label from a fixed prefix and the installed versionName.
 */
package org.torlavia.android.tthc.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Tools {
	

	/**
	 * 判断网络连接是否可用
	 * 
	 */
	public static void isNetWorkOK(Context mContext) {
		// Nothing is returned; the only effect is the toast, and nothing is shown when the network
		// is fine.
		if (!CheckNetWork(mContext)) {
			CharSequence text = "\u672a\u8fde\u63a5\u7f51\u7edc\uff0c\u8bf7\u5f00\u542f\u7f51\u7edc\u8fde\u63a5";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(mContext, text, duration);
			toast.show();
		}
	}
	
	private static boolean CheckNetWork(Context mContext) {// 判断有无网络
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the result is null, which counts as offline; otherwise
		// isAvailable decides.
		NetworkInfo local = cm.getActiveNetworkInfo();
		if (local == null) {
			return false;
		} else {
			return local.isAvailable();
		}
	}
	
	public static String getCurrentVersion(Context mContext) {
		String result = "\u5f53\u524d\u7248\u672c\uff1a V";
		// This stays empty if the package lookup fails, so the label is then just the prefix.
		CharSequence version = "";
		PackageManager packageManager = mContext.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			version = packageInfo.versionName;
			packageManager.getApplicationLabel(mContext.getApplicationInfo());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		result += version;
		return result;
	}
}
