// Stand-in for the Kuguo ad activity: an empty screen.
package com.pa.a;

import android.app.Activity;

public class MA extends Activity {
}
