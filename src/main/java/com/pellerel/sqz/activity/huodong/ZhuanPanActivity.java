package com.pellerel.sqz.activity.huodong;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Lucky wheel screen.
 */
public class ZhuanPanActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("幸运转盘");
		setTitle(text.getText());
		setContentView(text);
	}
}
