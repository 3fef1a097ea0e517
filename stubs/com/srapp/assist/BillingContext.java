/* Stand-in for a billing service: it has nothing paid. */
package com.srapp.assist;

import android.content.Context;
import android.util.Log;

public class BillingContext {
	private static BillingContext instance;

	public static BillingContext getInstance(Context ctx) {
		if (instance == null)
			instance = new BillingContext();
		return instance;
	}

	public void init() {
		Log.d("BillingContext", "init: unpaid");
	}
}
