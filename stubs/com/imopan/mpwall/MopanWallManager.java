// Stand-in for the Mopan offer-wall SDK (not served by any registry): one shared manager, no network, no UI; the score is 0.
package com.imopan.mpwall;

import android.content.Context;

public class MopanWallManager {
	private static MopanWallManager instance;
	private IWallNotifier listener;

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
		listener.onSuccessGetScores(0);
	}

	public void showAppWall() {
		// No wall appears, so onDismissApps never follows.
		listener.onShowApps();
	}
}
