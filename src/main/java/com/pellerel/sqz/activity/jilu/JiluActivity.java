package com.pellerel.sqz.activity.jilu;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * Records screen; shows the record table it was handed ("jilutype").
 */
public class JiluActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText(String.valueOf(getIntent().getSerializableExtra("jilutype")));
	}
}
