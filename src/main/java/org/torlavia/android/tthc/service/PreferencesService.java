/*
 * Wraps the private SharedPreferences file named "preferences" so that callers can read an integer
 * flag by key in one call. Each get opens the file again through the stored Context.
 */
package org.torlavia.android.tthc.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the values the app keeps in its SharedPreferences, such as whether a category is open.
 */
public class PreferencesService {
	
	private Context context;
	
	public PreferencesService(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns the value stored under name, or 0 when none is stored.
	 */
	public int get(String name) {
		SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// A key that was never written and a stored 0 both give 0, so callers cannot tell the two
		// apart.
		return preferences.getInt(name, 0);
	}
}
