/*
 * Wraps an offer-wall SDK in the shared ad activity. onCreate passes the user id as a string,
 * builds the client with an app key and registers this activity as its listener. startOffer posts
 * the client's open call, and onDestroy calls two teardown methods on the client before the base
 * class cleans up.
 */
package com.pellerel.sqz.activity.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.pellerel.sqz.util.MyApp;
import com.zkmm.appoffer.aa;
import com.zkmm.appoffer.q;

public class AnwoAdActivityFu extends AbstractAdActivity implements q {

	@Override
	protected String getPlatformName() {
		return "安沃";
	}

	@Override
	protected String getChannelCode() {
		return "09";
	}

	aa offerClient;

	@Override
	protected void startOffer() {
		try {
			// The open call is queued on the handler created with the activity, so onOfferOpened
			// below runs before the client's call has executed. Errors raised later come through
			// i() rather than this catch.
			handler.post(new Runnable() {
				public void run() {
					offerClient.a((Context) AnwoAdActivityFu.this);
				}
			});
			super.onOfferOpened();
		} catch (Exception e) {
			super.showError(e.getMessage());
		}
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	@Override
	public void i() {
		super.showError("打开失败");
	}

	@Override
	public void j() {
		super.onOfferOpened();
	}

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aa.a(new String[] { MyApp.user.getUserId()
				+ "" });
		offerClient = aa.a(this, "YOUR_ANWO_APP_KEY");
		offerClient.a((q) this);
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onDestroy() {
		offerClient.b();
		offerClient.a();
		super.onDestroy();
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
