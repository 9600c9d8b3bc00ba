// Stand-in for the Google AdMob ads SDK (not served by any registry): a full-screen ad, ready at once on load, shown as a blank full-screen dialog.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public class InterstitialAd implements Ad {
	private Activity activity;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ready = true;
		// Reports before loadAd returns and throws if no listener is set; the SDK reports later,
		// after fetching the ad.
		listener.onReceiveAd(this);
	}

	public boolean isReady() {
		return ready;
	}

	/** Shows the loaded ad once. Dismissing it tells the listener onDismissScreen. */
	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onDismissScreen(InterstitialAd.this);
			}
		});
		dialog.show();
		listener.onPresentScreen(this);
	}
}
