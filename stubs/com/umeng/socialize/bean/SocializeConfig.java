// Stand-in for the Umeng social SDK (not served by any registry): the settings of one service: its sign-in handlers and the platforms taken off its share list.
package com.umeng.socialize.bean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;

public class SocializeConfig {
	private Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();
	private Set<SHARE_MEDIA> removed;

	/** removed is the service's set of removed platforms, filled by removePlatform. */
	public SocializeConfig(Set<SHARE_MEDIA> removed) {
		this.removed = removed;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/** The handler registered for requestCode, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	/**
	 * These do nothing here; in the SDK they add WeChat and its timeline to the share list.
	 */
	public void supportWXPlatform(Context context, String appId, String contentUrl) {
	}

	public void supportWXCirclePlatform(Context context, String appId, String contentUrl) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
		Collections.addAll(removed, platforms);
	}
}
