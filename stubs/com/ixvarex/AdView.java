// Stand-in for the QuMi ad view: shows no ads.
package com.ixvarex;

import android.content.Context;

class AdView {
	static Context context;

	static void showAd(AdView adView) {
	}
}
