// Stand-in for the Kuguo ad receiver: ignores what it receives.
package com.pa.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
