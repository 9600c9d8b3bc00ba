// Stand-in for the longevitysoft Android plist library (not served by any registry): a plist array.
package com.longevitysoft.android.xml.plist.domain;

import java.util.List;

public class Array extends PListObject {
	private List<PListObject> list;

	public Array(List<PListObject> list) {
		this.list = list;
	}

	public int size() {
		return list.size();
	}

	public PListObject get(int index) {
		return list.get(index);
	}
}
