package com.pellerel.sqz.activity;

import android.app.Activity;
import android.widget.TextView;

/**
 * Base of the app's own screens.
 */
public abstract class AbstractBaseActivity extends Activity {

	/**
	 * Shows text as the screen's title and only view.
	 */
	protected void showText(CharSequence text) {
		TextView view = new TextView(this);
		view.setText(text);
		setTitle(text);
		setContentView(view);
	}
}
