// Stand-in for the Umeng feedback SDK's feedback screen (not served by any registry): an empty activity.
package com.umeng.fb;

import android.app.Activity;

public class ConversationActivity extends Activity {
}
