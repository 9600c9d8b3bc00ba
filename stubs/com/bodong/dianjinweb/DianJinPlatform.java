// Stand-in for the DianJin offer-wall SDK (not served by any registry): no network, no UI; the balance is 0.
package com.bodong.dianjinweb;

import android.content.Context;

public class DianJinPlatform {
	public static void initialize(Context context, int appId, String appKey) {
	}

	public static void hideFloatView(Context context) {
	}

	public static long getBalance(Context context) {
		return 0;
	}

	public static void showOfferWall(Context context) {
	}

	public static void destory(Context context) {
	}
}
