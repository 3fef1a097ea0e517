package com.pellerel.sqz.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog; the back key closes it.
 */
public class ProgressDialogs {
	private static ProgressDialog dialog;

	public static void show(Context context, String text) {
		dismiss();
		dialog = ProgressDialog.show(context, null, text, false, true);
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
