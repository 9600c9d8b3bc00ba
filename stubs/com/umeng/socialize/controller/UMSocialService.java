// Stand-in for the Umeng social SDK (not served by any registry): a share and comment service whose share and comment complete at once with success.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);
	private SocializeConfig config = new SocializeConfig(removed);
	private SocializeEntity entity = new SocializeEntity();
	private List<CallbackConfig.ICallbackListener> listeners = new ArrayList<CallbackConfig.ICallbackListener>();
	private String shareContent;
	private UMImage shareImage;
	private UMImage shareMedia;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void registerListener(CallbackConfig.ICallbackListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregisterListener(CallbackConfig.ICallbackListener listener) {
		listeners.remove(listener);
	}

	/** Shares to the first platform not removed and tells the share listeners it succeeded. */
	public void openShare(Activity activity, boolean forceLogin) {
		// No share board is shown, unlike the SDK, where the user picks; with every platform
		// removed, listeners still get code 200 and a null platform.
		SHARE_MEDIA platform = null;
		for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
			if (!removed.contains(media)) {
				platform = media;
				break;
			}
		}
		for (CallbackConfig.ICallbackListener l : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
			if (l instanceof SocializeListeners.SnsPostListener) {
				SocializeListeners.SnsPostListener listener = (SocializeListeners.SnsPostListener) l;
				listener.onStart();
				listener.onComplete(platform, 200, entity);
			}
		}
	}

	/** Posts a comment and tells the comment listeners it succeeded. */
	public void openComment(Context context, boolean forceLogin) {
		// No comment screen opens, unlike the SDK; every comment listener hears success at once.
		for (CallbackConfig.ICallbackListener l : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
			if (l instanceof SocializeListeners.MulStatusListener) {
				SocializeListeners.MulStatusListener listener = (SocializeListeners.MulStatusListener) l;
				listener.onStart();
				listener.onComplete(new MultiStatus(), 200, entity);
			}
		}
	}
}
