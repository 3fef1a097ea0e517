package com.pellerel.sqz.activity.jilu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Records screen; shows the record table it was handed ("jilutype").
 */
public class JiluActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(String.valueOf(getIntent().getSerializableExtra("jilutype")));
		setTitle(text.getText());
		setContentView(text);
	}
}
