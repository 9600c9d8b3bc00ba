// Stand-in for the longevitysoft Android plist library (not served by any registry): the base of the values in a plist.
package com.longevitysoft.android.xml.plist.domain;

public abstract class PListObject {
}
