package com.pellerel.sqz.activity.job;

import android.widget.Toast;

/**
 * Toast task posted by showToast.
 */
class QiandaoJob$4 implements Runnable {
	final QiandaoJob job;
	private final String text;
	private final int duration;

	QiandaoJob$4(QiandaoJob qiandaojob, String s, int i) {
		super();
		job = qiandaojob;
		text = s;
		duration = i;
	}

	@Override
	public void run() {
		// Runs on the handler's thread. Callers pass duration 1, which is Toast.LENGTH_LONG.
		Toast.makeText(job.context, text, duration).show();
	}
}
