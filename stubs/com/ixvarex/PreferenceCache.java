// Stand-in for the QuMi ad SDK's preference store, kept in the app's SharedPreferences.
package com.ixvarex;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceCache {
	final SharedPreferences preferences;
	SharedPreferences.Editor editor;

	PreferenceCache(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	String getData(String key) {
		return preferences.getString(key, null);
	}
}
