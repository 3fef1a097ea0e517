/* Stand-in for the QQ SDK: a share is recorded and answered as done. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class Tencent {
	/** The last shared content (read by tests). */
	public static Bundle shared;

	public static Tencent createInstance(String appId, Context ctx) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		shared = params;
		Log.d("Tencent", "shareToQQ: " + params.getString("targetUrl"));
		listener.onComplete(new JSONObject());
	}
}
