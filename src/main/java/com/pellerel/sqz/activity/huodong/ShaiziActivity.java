/*
 * Dice game screen whose only content is the fixed text 摇骰子, shown through the base class's
 * showText.
 */
package com.pellerel.sqz.activity.huodong;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * Dice game screen.
 */
public class ShaiziActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText("摇骰子");
	}
}
