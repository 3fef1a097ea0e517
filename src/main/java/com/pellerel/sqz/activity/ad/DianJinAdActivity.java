/*
 * Opens an offer wall through the SDK's static entry points and awards credits from its listener.
 * onCreate registers a listener whose amount callback passes the amount to awardScore and shows it
 * in a message. The status callback ignores every code, and closeOffer awards zero.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;
import android.os.Handler;

import com.zhidong.a_2;

public class DianJinAdActivity extends AbstractAdActivity {

	@Override
	protected String getPlatformName() {
		return "点金";
	}

	@Override
	protected String getChannelCode() {
		return "34";
	}

	@Override
	protected void startOffer() {
		a_2.c(this);
		super.onOfferOpened();
	}

	@Override
	protected void closeOffer() {
		awardScore(0);
	}

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		a_2.a(new com.zhidong.j.a_2() {

			@Override
			public void a(int statusCode, String response) {
				switch (statusCode) {
				default:
					return;
				}
			}

			@Override
			public void a(long amount) {
				// Narrowing the long amount to int keeps only the low 32 bits, so values above
				// Integer.MAX_VALUE would wrap.
				awardScore((int) amount);
				showMessage("激活成功，奖励金额为：" + amount);
			}

		});
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
