/*
 * Runs a credits-wall SDK. onCreate registers this activity as the listener, initializes the SDK
 * with an app key, sets the currency unit label and hides the SDK's own credit display. startOffer
 * fetches an exchange rate from the app's server, applies it and then opens the wall. callBack
 * records a description of each reported action and forwards its credits to awardScore.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaldalio.bg.creditswall.model.CallBackModel;
import com.jaldalio.bg.creditswall.view.CreditsCallBackListener;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.pellerel.sqz.util.ApiCallback;
import com.pellerel.sqz.util.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

public class BayilaoyeAdActivity extends AbstractAdActivity implements
		CreditsCallBackListener {

	@Override
	protected String getPlatformName() {
		// The display name carries details of the last callback, because callBack rewrites
		// creditsInfo. Before any callback it is empty, so the plain name is returned.
		return "巴依老爷" + creditsInfo;
	}

	@Override
	protected String getChannelCode() {
		return "45";
	}

	private String creditsInfo = "";

	@Override
	public void callBack(CallBackModel callBackInfo) {
		int credits = callBackInfo.getCredits();
		String appName = callBackInfo.getAppName();
		String action = callBackInfo.getAction();
		String packName = callBackInfo.getAppPackage();
		// For app "Foo", package "com.foo", action "install" and 30 credits this gives
		// "-Foocom.foo-install-30". No separator is placed between the app name and the package.
		creditsInfo = "-" + appName + packName + "-" + action + "-" + credits;
		Log.d("bayi--", creditsInfo);
		super.awardScore(callBackInfo.getCredits());
	}

	@Override
	protected void startOffer() {
		ServerApi.request("userm!dmonline.action", null, new ApiCallback() {
			@Override
			public void onError(String message) {
				showError(message);
			}

			@Override
			public void onSuccess(JSONObject data) {
				try {
					// Only "st" equal to 1 counts as success. Any other value, or a missing key
					// that throws JSONException, reports the same rate-load failure message.
					if (data.getInt("st") == 1) {
						int exchangeRate = data.getInt("dmonline");
						Log.d("bayi", "bili:" + exchangeRate);
						CreditsWall.getInstance().setExchangeRate(
								BayilaoyeAdActivity.this, exchangeRate);
						try {
							CreditsWall.getInstance().openCreditsWall();
						} catch (Exception e) {
							e.printStackTrace();
							showError(e.getMessage());
							// Returning here keeps onOfferOpened from running when the wall failed
							// to open.
							return;
						}
						onOfferOpened();
					} else {
						showError("积分比例加载失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showError("积分比例加载失败");
				}
			}
		});
	}

	@Override
	protected void closeOffer() {
		// Awards zero on close. Real credits reach awardScore only through callBack.
		awardScore(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CreditsWall.getInstance().setListener(this);
		CreditsWall.getInstance().init(this,
				"YOUR_BAYILAOYE_APP_KEY");
		CreditsWall.getInstance().setWallUnit(this,
				"\u91d1\u5e01");
		CreditsWall.getInstance().setCreditsVisibility(View.INVISIBLE);
	}

	@Override
	protected void onStatusChanged(boolean isMainThread, int status) {
	}

	@Override
	protected void onProgressChanged(int progress) {
	}

}
