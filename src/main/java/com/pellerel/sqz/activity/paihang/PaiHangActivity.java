package com.pellerel.sqz.activity.paihang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Ranking screen; shows the ranking it was handed ("paihangtype").
 */
public class PaiHangActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(String.valueOf(getIntent().getSerializableExtra("paihangtype")));
		setTitle(text.getText());
		setContentView(text);
	}
}
