// Stand-in for the Adwo (Zkmm) offer-wall SDK (not served by any registry): no network, no UI; the point total is 0.
package com.zkmm.appoffer;

import android.content.Context;

public class ZkmmAppOffer {
	private OfferListener listener;

	public static ZkmmAppOffer getInstance(Context context, String key) {
		return new ZkmmAppOffer();
	}

	public void setOfferListener(OfferListener listener) {
		this.listener = listener;
	}

	public int getTotalOfferVirtualCurrency(Context context) {
		// Always 0 in this stub; the real SDK reports the earned total.
		return 0;
	}

	public void showOffer(Context context) {
		listener.onReceiveAd();
	}

	public void destroy() {
		listener = null;
	}
}
