// Stand-in for the AdsMogo offer-wall network entry (not served by any registry): the network's type and key.
package com.adsmogo.offers.obj;

public class Offer {
	public int type;
	public String key;

	public Offer(int type, String key) {
		this.type = type;
		this.key = key;
	}
}
