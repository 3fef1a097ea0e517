package com.pellerel.sqz.activity.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Group-buy service screen; shows the job code it was handed ("jobtype").
 */
public class WanpuAdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("团购服务 " + getIntent().getStringExtra("jobtype"));
		setTitle(text.getText());
		setContentView(text);
	}
}
