// Stand-in for the QuMi ad SDK's connection state.
package com.ixvarex;

import android.content.Context;

import java.util.Timer;

class QuMiConnectCore {
	final Context context;
	final String logTag = "QuMiConnect";
	Timer installTimer;

	QuMiConnectCore(Context context) {
		this.context = context;
	}

	static String getConnectURLParams() {
		return QuMiConnect.displayAdURLParams;
	}

	static void onConnected() {
	}
}
