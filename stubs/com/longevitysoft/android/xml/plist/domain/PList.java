// Stand-in for the longevitysoft Android plist library (not served by any registry): a parsed plist.
package com.longevitysoft.android.xml.plist.domain;

public class PList {
	private PListObject root;

	public PList(PListObject root) {
		this.root = root;
	}

	public PListObject getRootElement() {
		return root;
	}
}
