package com.pellerel.sqz.activity.paihang;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * Ranking screen; shows the ranking it was handed ("paihangtype").
 */
public class PaiHangActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(String.valueOf(getIntent().getSerializableExtra("paihangtype")));
	}
}
