// Stand-in for the Kuguo Kuzai sprite ads: shows no sprite and sends nothing.
package com.kuguo.kuzai;

import android.content.Context;

public class KuzaiAdsManager {
	private static final KuzaiAdsManager instance = new KuzaiAdsManager();

	public static KuzaiAdsManager getInstance() {
		return instance;
	}

	public void showKuguoSprite(Context context, int type) {
	}

	public void setKuzaiPosition(boolean left, int y) {
	}
}
