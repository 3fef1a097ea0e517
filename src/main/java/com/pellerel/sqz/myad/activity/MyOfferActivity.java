package com.pellerel.sqz.myad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The best offers, opened by BestJob.
 */
public class MyOfferActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("精品推荐");
		setTitle(text.getText());
		setContentView(text);
	}
}
