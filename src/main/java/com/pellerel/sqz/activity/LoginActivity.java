/*
 * Login screen whose only content is the fixed text 登录, shown through the inherited showText.
 */
package com.pellerel.sqz.activity;

import android.os.Bundle;

/**
 * Login screen, opened from registration.
 */
public class LoginActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText("登录");
	}
}
