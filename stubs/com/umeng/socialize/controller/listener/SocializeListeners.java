// Stand-in for the Umeng social SDK (not served by any registry): the share and comment listeners.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	public interface SnsPostListener extends CallbackConfig.ICallbackListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
	}

	public interface MulStatusListener extends CallbackConfig.ICallbackListener {
		void onStart();

		void onComplete(MultiStatus status, int stCode, SocializeEntity entity);
	}
}
