// Stand-in for the MiDi offer-wall SDK (not served by any registry): no network, no UI; the point total is 0.
package net.miidiwall.SDK;

import android.content.Context;

public class AdWall {
	public static void init(Context context, String productId, String password) {
	}

	public static void getPoints(IAdWallGetPointsNotifier notifier) {
		// Always 0 here, unlike the real SDK's balance lookup.
		notifier.onReceivePoints("积分", 0);
	}

	public static void showAppOffers(IAdWallShowAppsNotifier notifier) {
		notifier.onShowApps();
	}
}
