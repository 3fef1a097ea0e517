package com.pellerel.sqz.activity.huodong;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Dice game screen.
 */
public class ShaiziActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("摇骰子");
		setTitle(text.getText());
		setContentView(text);
	}
}
