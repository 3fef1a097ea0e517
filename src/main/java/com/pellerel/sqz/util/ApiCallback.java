package com.pellerel.sqz.util;

import org.json.JSONObject;

/**
 * Answer of a ServerApi request, delivered on the main thread.
 */
public interface ApiCallback {
	void onSuccess(JSONObject result);

	void onError(String msg);
}
