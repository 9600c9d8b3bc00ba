/*
 * Writes error lines under one shared tag, and only in debug builds; release builds drop every
 * message.
 */
package com.garvador.iam80s.util;

import android.util.Log;

import com.garvador.iam80s.BuildConfig;

/**
 * 日志，只在调试版输出
 */
public class LogUtil {
	private static final String TAG = "iam80s";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}
}
