// Stand-in for the Umeng social SDK (not served by any registry): holds the common type of the share and comment listeners.
package com.umeng.socialize.bean;

public class CallbackConfig {

	public interface ICallbackListener {
	}
}
