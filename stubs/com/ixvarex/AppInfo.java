// Stand-in for the QuMi ad SDK's record of an installed app.
package com.ixvarex;

import android.graphics.drawable.Drawable;

class AppInfo {
	String appName;
	String packageName;
	String versionName;
	int versionCode;
	Drawable icon;
}
