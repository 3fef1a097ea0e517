package com.pellerel.sqz.activity.job;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.util.ApiCallback;
import com.pellerel.sqz.util.MyApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to the sign-in request.
 */
class QiandaoJob$1 implements ApiCallback {
	final QiandaoJob job;

	QiandaoJob$1(QiandaoJob qiandaojob) {
		super();
		job = qiandaojob;
	}

	@Override
	public void onError(String error) {
		// The server error text comes first; a null error prints as "null".
		job.showToast(
				(new StringBuilder(String.valueOf(error)))
						.append("--")
						.append(job.context.getResources().getString(
								R.string.fail_sign_javaError)).toString(), 1);
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			// "st" 1 means signed in: the state is set and "yue" becomes the new balance. 3 means
			// already signed today. Any other code, or malformed JSON, reports a network error.
			switch (result.getInt("st")) {
			case 1:
				UserState.signInState = UserState.SIGNED_IN;
				((MyApp) job.context.getApplicationContext()).getUserSession()
						.setBalance(result.getLong("yue"));
				job.showToast(
						job.context.getResources().getString(
								R.string.tip_sign_success), 1);
				return;

			case 3:
				job.showToast(
						job.context.getResources().getString(
								R.string.tip_sign_signedToday), 1);
				return;

			default:
				job.showToast(
						job.context.getResources().getString(
								R.string.fail_sign_networkError), 1);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			job.showToast(
					job.context.getResources().getString(
							R.string.fail_sign_networkError), 1);
		}
	}
}
