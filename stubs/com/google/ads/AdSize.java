// Stand-in for the Google AdMob ads SDK (not served by any registry): the size of a banner, in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	int width;
	int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
