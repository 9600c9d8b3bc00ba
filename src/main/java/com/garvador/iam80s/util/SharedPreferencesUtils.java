package com.garvador.iam80s.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvador.iam80s.MyApplication;

/**
 * Singleton around one preferences file and a single editor that lives as long as the instance.
 * Every put queues into that editor until something commits.
 */
public class SharedPreferencesUtils {
	private static SharedPreferencesUtils instance;
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mSettingsEditor;

	@SuppressWarnings("unused")
	private static final String TAG = SharedPreferencesUtils.class
			.getCanonicalName();

	/**
	 * Built once. If the application context was null at that moment, the cached instance keeps
	 * returning defaults and false for good.
	 */
	public static SharedPreferencesUtils getInstance() {
		if (instance == null) {
			synchronized (SharedPreferencesUtils.class) {
				if (instance == null) {
					instance = new SharedPreferencesUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取SharedPreference中保存的数据
	 */
	private SharedPreferencesUtils() {
		// Without a context, both stay null. Getters then return their defaults and put, remove
		// and commit return false.
		mSettings = null;
		mSettingsEditor = null;
		Context context = MyApplication.getContext();
		if (context != null) {
			mSettings = context.getSharedPreferences(
					Preferences.SHARED_PREF_NAME, Context.MODE_PRIVATE);
			mSettingsEditor = mSettings.edit();
		}
	}

	/**
	 * 清楚缓存的信息
	 */
	public void clearPreference() {
		// Requires an editor. On commit, the clear is applied before any puts pending in the same
		// editor, so those puts survive.
		mSettingsEditor.clear();
		mSettingsEditor.commit();
	}

	/**
	 * 提交缓存的信息
	 * 
	 * @return
	 */
	public boolean commit() {
		// Writes synchronously and also flushes every put queued earlier without commit.
		return mSettingsEditor == null ? false : mSettingsEditor.commit();
	}

	/**
	 * 获取缓存的boolean值
	 * 
	 * @param entry
	 *            key
	 * @param defaultValue
	 *            默认值
	 * @return value
	 */
	public boolean getBoolean(final String entry, final boolean defaultValue) {
		boolean result = defaultValue;

		// A null key or a stored value of another type throws inside the try, so the default is
		// returned instead.
		if (mSettingsEditor != null) {
			try {
				result = mSettings.getBoolean(entry.toString(), defaultValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 获取缓存的float值
	 * 
	 * @param entry
	 * @param defaultValue
	 * @return
	 */
	public float getFloat(final String entry, final float defaultValue) {
		float result = defaultValue;

		if (mSettingsEditor != null) {
			try {
				result = mSettings.getFloat(entry.toString(), defaultValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 获取缓存的int值
	 * 
	 * @param entry
	 * @param defaultValue
	 * @return
	 */
	public int getInt(final String entry, final int defaultValue) {
		int result = defaultValue;

		if (mSettingsEditor != null) {
			try {
				result = mSettings.getInt(entry.toString(), defaultValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 获取缓存值
	 * 
	 * @return
	 */
	public SharedPreferences getSharedPreferences() {
		// Null when no context was available at construction.
		return this.mSettings;
	}

	/**
	 * 获取String中的值
	 * 
	 * @param entry
	 * @param defaultValue
	 * @return
	 */
	public String getString(final String entry, final String defaultValue) {
		String result = defaultValue;

		if (mSettingsEditor != null) {
			try {
				result = mSettings.getString(entry.toString(), defaultValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 存放数据
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @return 是否存入成功
	 */
	public boolean putBoolean(final String entry, final boolean value) {
		// Only queues the value. Reads return the old value until a commit.
		return putBoolean(entry, value, false);
	}

	/**
	 * 存放数据
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @param commit
	 *            是否提交
	 * @return 是否存入成功
	 */
	public boolean putBoolean(final String entry, final boolean value,
			final boolean commit) {
		// When commit is false, true only means the value was queued.
		boolean result = true;

		if (mSettingsEditor == null) {
			result = false;
		} else {
			// The key must not be null. Unlike the getters, nothing catches the exception here.
			mSettingsEditor.putBoolean(entry.toString(), value);
			if (commit) {
				result = mSettingsEditor.commit();
			}
		}

		return result;
	}

	/**
	 * 存放浮点数
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @return 是否存入成功
	 */
	public boolean putFloat(final String entry, final float value) {
		return putFloat(entry, value, false);
	}

	/**
	 * 存放浮点数
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @param commit
	 *            是否提交
	 * @return 是否存入成功
	 */
	public boolean putFloat(final String entry, final float value,
			final boolean commit) {
		boolean result = true;

		if (mSettingsEditor == null) {
			result = false;
		} else {
			mSettingsEditor.putFloat(entry.toString(), value);
			if (commit) {
				result = mSettingsEditor.commit();
			}
		}

		return result;
	}

	/**
	 * 存放int类型
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @return 是否存入成功
	 */
	public boolean putInt(final String entry, final int value) {
		return putInt(entry, value, false);
	}

	/**
	 * 添加整型值
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @param commit
	 *            是否提交
	 * @return 是否存入成功
	 */
	public boolean putInt(final String entry, final int value,
			final boolean commit) {
		boolean result = true;

		if (mSettingsEditor == null) {
			result = false;
		} else {
			mSettingsEditor.putInt(entry.toString(), value);
			if (commit) {
				result = mSettingsEditor.commit();
			}
		}

		return result;
	}

	/**
	 * 添加String值
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @return 是否存入成功
	 */
	public boolean putString(final String entry, final String value) {
		return putString(entry, value, false);
	}

	/**
	 * 添加String值
	 * 
	 * @param entry
	 *            key
	 * @param value
	 *            value
	 * @param commit
	 *            是否提交
	 * @return 是否存入成功
	 */
	public boolean putString(final String entry, final String value,
			final boolean commit) {
		boolean result = true;

		if (mSettingsEditor == null) {
			result = false;
		} else {
			mSettingsEditor.putString(entry.toString(), value);
			if (commit) {
				result = mSettingsEditor.commit();
			}
		}

		return result;
	}

	/**
	 * 删除某个Key值
	 * 
	 * @param entry
	 *            key
	 * @param commit
	 *            是否提交
	 * @return
	 */
	public boolean remove(final String entry, final boolean commit) {
		boolean result = true;

		if (mSettingsEditor == null) {
			result = false;
		} else {
			mSettingsEditor.remove(entry);

			if (commit) {
				result = mSettingsEditor.commit();
			}
		}

		return result;
	}
}
