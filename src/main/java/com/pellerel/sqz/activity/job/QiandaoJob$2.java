package com.pellerel.sqz.activity.job;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the share progress dialog.
 */
class QiandaoJob$2 implements android.content.DialogInterface.OnKeyListener {
	final QiandaoJob job;
	private final ProgressDialog dialog;

	QiandaoJob$2(QiandaoJob qiandaojob, ProgressDialog progressdialog) {
		super();
		job = qiandaojob;
		dialog = progressdialog;
	}

	@Override
	public boolean onKey(DialogInterface dialoginterface, int keyCode,
			KeyEvent event) {
		// keyCode 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Returning false keeps the
		// dialog's default key handling.
		if ((keyCode == 4) && (event.getAction() == 0)) {
			dialog.dismiss();
		}
		return false;
	}
}
