// Stand-in for the Kuguo push manager: receives no push messages and sends nothing.
package com.pa.a;

import android.content.Context;

public class PAM {
	private static final PAM instance = new PAM();

	public static PAM getInstance(Context context) {
		return instance;
	}

	public void receivePushMessage(Context context, boolean enabled) {
	}
}
