// Stand-in for the Umeng social SDK (not served by any registry): a sign-in handler, found again by its request code.
package com.umeng.socialize.controller;

import android.content.Intent;

public class UMSsoHandler {
	private int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	/** The result of the sign-in screen. The stand-in signs in at once, so there is nothing to do. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
