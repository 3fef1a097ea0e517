/*
 * Initializes an offer wall in onCreate with a publisher id and the user id, then shows it from
 * startOffer. A failure to show is reported with a generic message, and closing finishes through
 * the base class.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;

import cn.dm.android.DMOfferWall;

import com.pellerel.sqz.util.MyApp;

public class DuomentAdActivity extends AbstractAdActivity {

	@Override
	protected String getPlatformName() {
		return "多盟";
	}

	@Override
	protected String getChannelCode() {
		return "37";
	}

	@Override
	protected void startOffer() {
		try {
			DMOfferWall.getInstance(this).showOfferWall(this);
		} catch (Exception e) {
			showError("打开应用列表失败");
		}
		super.onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DMOfferWall.getInstance(this);
		DMOfferWall.init(this, "YOUR_DUOMENG_PUBLISHER_ID",
				MyApp.user.getUserId() + "");
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
