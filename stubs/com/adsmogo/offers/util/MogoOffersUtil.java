// Stand-in for the AdsMogo offer-wall utilities (not served by any registry): the log tag.
package com.adsmogo.offers.util;

public class MogoOffersUtil {
	public static final String ADSMOGO = "AdsMOGO";
}
