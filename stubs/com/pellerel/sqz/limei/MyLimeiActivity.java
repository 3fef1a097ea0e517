/* Stand-in for the Limei offer-wall screen: shows the wall's name. */
package com.pellerel.sqz.limei;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MyLimeiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("力美积分墙");
		setContentView(text);
	}
}
