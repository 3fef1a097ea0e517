package com.pellerel.sqz.activity.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerel.sqz.util.ApiCallback;
import com.pellerel.sqz.util.MyApp;
import com.pellerel.sqz.util.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the offer-wall screens. The subclass sets its SDK up in onCreate; the offer starts at the
 * first onResume. A later onResume after onOfferOpened means the user came back from the wall.
 */
public abstract class AbstractAdActivity extends Activity {
	private boolean started;
	private boolean opened;

	protected abstract String getPlatformName();

	protected abstract String getChannelCode();

	protected abstract void startOffer();

	protected abstract void closeOffer();

	protected abstract void onStatusChanged(boolean mainThread, int status);

	protected abstract void onProgressChanged(int progress);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("正在打开" + getPlatformName() + "…");
		setContentView(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!started) {
			started = true;
			startOffer();
		} else if (opened) {
			opened = false;
			closeOffer();
		}
	}

	protected void onOfferOpened() {
		opened = true;
	}

	protected void showMessage(String msg) {
		// the application context: awards may land after the screen is gone
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	protected void showError(String msg) {
		showMessage(msg);
		finish();
	}

	protected void finishOffer() {
		finish();
	}

	/**
	 * A score above 0 is reported with the channel code and the answer's "yue" becomes the balance.
	 * 0 is what closeOffer passes when the wall gave nothing: the screen just closes.
	 */
	protected void awardScore(final int score) {
		if (score <= 0) {
			finishOffer();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("qudao", getChannelCode());
		params.put("jifen", String.valueOf(score));
		ServerApi.request("score!add.action", params, new ApiCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				try {
					if (result.getInt("st") != 1) {
						showError("积分提交失败");
						return;
					}
					MyApp.user.setBalance(result.getLong("yue"));
					((MyApp) getApplication()).saveUserSession();
					showMessage(getPlatformName() + "奖励" + score + "金币，余额："
							+ MyApp.user.getBalance());
				} catch (JSONException e) {
					showError("积分提交失败");
				}
			}

			@Override
			public void onError(String msg) {
				showError(msg);
			}
		});
	}
}
