/*
 * Reports whether the app's connectivity manager has an active network that is connected; having
 * no active network counts as unavailable.
 */
package com.garvador.iam80s.net;

import android.net.NetworkInfo;

import com.garvador.iam80s.MyApplication;

/**
 * 网络状态
 */
public class NetWorkHelper {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = MyApplication.getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
