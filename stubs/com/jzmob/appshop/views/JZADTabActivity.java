// Stand-in for the JiZhi (jzmob) recommendation-wall screen (not served by any registry): an empty activity.
package com.jzmob.appshop.views;

import android.app.Activity;

public class JZADTabActivity extends Activity {
}
