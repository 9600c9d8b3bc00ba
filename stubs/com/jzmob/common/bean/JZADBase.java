// Stand-in for the JiZhi (jzmob) recommendation-wall SDK setup (not served by any registry): no network.
package com.jzmob.common.bean;

import android.content.Context;

public class JZADBase {
	public JZADBase(Context context) {
	}

	public void setUid(String uid) {
	}

	public void setAppid(String appid) {
	}

	public void setChannelid(String channelid) {
	}

	public void initLoadImage(Context context) {
	}

	public void initData(Context context) {
	}
}
