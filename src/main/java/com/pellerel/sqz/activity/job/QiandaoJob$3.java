package com.pellerel.sqz.activity.job;

import android.app.ProgressDialog;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Every outcome closes the progress dialog and then signs in, so sign-in does not depend on the
 * share succeeding. Only the log line differs.
 */
class QiandaoJob$3 implements IUiListener {
	final QiandaoJob job;
	private final ProgressDialog dialog;

	QiandaoJob$3(QiandaoJob qiandaojob, ProgressDialog progressdialog) {
		super();
		job = qiandaojob;
		dialog = progressdialog;
	}

	@Override
	public void onCancel() {
		Log.d("ShareActivity", "onCancel():");
		dialog.dismiss();
		job.signIn();
	}

	@Override
	public void onComplete(JSONObject jsonobject) {
		Log.d("ShareActivity", (new StringBuilder("onComplete():"))
				.append(jsonobject).toString());
		dialog.dismiss();
		job.signIn();
	}

	@Override
	public void onError(UiError uierror) {
		Log.d(
				"ShareActivity",
				(new StringBuilder("onError():")).append(
						((UiError) (uierror)).errorMessage).toString());
		dialog.dismiss();
		job.signIn();
	}
}
