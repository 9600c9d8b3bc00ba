// Stand-in for the Mopan offer-wall SDK (not served by any registry): one shared manager, no network, no UI; the score is 0 unless setPoints sets it.
package com.imopan.mpwall;

import android.content.Context;

public class MopanWallManager {
	private static MopanWallManager instance;
	private static int points;
	private IWallNotifier listener;

	public static void setPoints(int total) {
		points = total;
	}

	public static MopanWallManager getInstance(Context context) {
		if (instance == null)
			instance = new MopanWallManager();
		return instance;
	}

	public void setListener(IWallNotifier listener) {
		this.listener = listener;
	}

	public void startMopanWall(String appId, String appSecret) {
	}

	public void getScores() {
		if (listener != null)
			listener.onSuccessGetScores(points);
	}

	public void showAppWall() {
		if (listener != null)
			listener.onShowApps();
	}
}
