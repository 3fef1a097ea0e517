package com.pellerel.sqz.activity.ad;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * Group-buy service screen; shows the job code it was handed ("jobtype").
 */
public class WanpuAdActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText("团购服务 " + getIntent().getStringExtra("jobtype"));
	}
}
