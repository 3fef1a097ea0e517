/* Stand-in for the Chukong offer-wall screen: shows the wall's name. */
package com.pellerel.sqz.chukong;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MyChukongActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("触控积分墙");
		setContentView(text);
	}
}
