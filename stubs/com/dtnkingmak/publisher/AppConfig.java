/* Stand-in for the Datouniao SDK's settings. */
package com.dtnkingmak.publisher;

import android.content.Context;

/**
 * Holds the settings; AppConnect reads appId and receiveNotifier from here.
 */
public class AppConfig {
	String appId, secretKey, userId;
	Context ctx;
	ReceiveNotifier receiveNotifier;

	public void setAppID(String id) {
		appId = id;
	}

	public void setSecretKey(String key) {
		secretKey = key;
	}

	public void setCtx(Context context) {
		ctx = context;
	}

	public void setReceiveNotifier(ReceiveNotifier notifier) {
		receiveNotifier = notifier;
	}

	public void setClientUserID(String id) {
		userId = id;
	}
}
