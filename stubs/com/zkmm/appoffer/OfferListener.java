// Stand-in for the Adwo (Zkmm) offer-wall SDK listener (not served by any registry).
package com.zkmm.appoffer;

public interface OfferListener {
	void onReceiveAd();

	void onFailedToReceiveAd();
}
