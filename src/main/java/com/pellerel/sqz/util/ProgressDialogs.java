package com.pellerel.sqz.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog.
 */
public class ProgressDialogs {
	private static ProgressDialog dialog;

	public static void show(Context context, String text) {
		dismiss();
		dialog = ProgressDialog.show(context, null, text);
	}

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
