// Stand-in for the QuMi ad SDK's logger: writes to the Android log.
package com.ixvarex;

import android.util.Log;

class DebugLog {
	static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
