// Stand-in for the longevitysoft Android plist library (not served by any registry): a plist dictionary.
package com.longevitysoft.android.xml.plist.domain;

import java.util.Map;

public class Dict extends PListObject {
	private Map<java.lang.String, PListObject> map;

	public Dict(Map<java.lang.String, PListObject> map) {
		this.map = map;
	}

	public Array getConfigurationArray(java.lang.String key) {
		return (Array) map.get(key);
	}

	/** The value of key, or null. */
	@SuppressWarnings("unchecked")
	public <E extends PListObject> E getConfiguration(java.lang.String key) {
		return (E) map.get(key);
	}
}
