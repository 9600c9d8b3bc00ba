// Stand-in for the Umeng feedback SDK (not served by any registry): opens the SDK's feedback screen by its class name.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent();
		intent.setClassName(context, "com.umeng.fb.ConversationActivity");
		context.startActivity(intent);
	}
}
