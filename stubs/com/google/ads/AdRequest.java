// Stand-in for the Google AdMob ads SDK (not served by any registry): a request for an ad.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		/**
		 * The SDK also has INVALID_REQUEST and INTERNAL_ERROR.
		 */
		NO_FILL, NETWORK_ERROR
	}
}
