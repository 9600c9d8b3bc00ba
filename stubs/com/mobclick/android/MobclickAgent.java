// Stand-in for the Umeng analytics SDK (not served by any registry): analytics record nothing; the online parameters are read from the local properties file named by the system property mobclick.online.config.
package com.mobclick.android;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * The value of key in the online parameters file, read anew at each call. "" when the key,
	 * the file or the property is missing.
	 */
	public static String getConfigParams(Context context, String key) {
		Properties params = new Properties();
		String path = System.getProperty("mobclick.online.config");
		if (path != null) {
			Reader in = null;
			try {
				in = new InputStreamReader(new FileInputStream(path), "UTF-8");
				params.load(in);
			} catch (IOException e) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return params.getProperty(key, "");
	}
}
