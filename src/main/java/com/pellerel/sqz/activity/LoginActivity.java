package com.pellerel.sqz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Login screen, opened from registration.
 */
public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("登录");
		setTitle(text.getText());
		setContentView(text);
	}
}
