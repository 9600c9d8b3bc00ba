// Stand-in for the longevitysoft Android plist library (not served by any registry): holds the plist the parser read.
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

public class PListXMLHandler {
	PList plist;

	/** The plist of the last successful parse, or null. */
	public PList getPlist() {
		return plist;
	}
}
