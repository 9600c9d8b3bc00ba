// Stand-in for the AdsMogo offer-wall point callback (not served by any registry).
package com.adsmogo.offers;

public interface MogoOfferPointCallBack {
	void updatePoint(long point);
}
