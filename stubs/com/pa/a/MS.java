// Stand-in for the Kuguo ad service: does no work and allows no binding.
package com.pa.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MS extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
