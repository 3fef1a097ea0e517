/*
 * Lucky wheel screen whose only content is the fixed text 幸运转盘, shown through the base class's
 * showText.
 */
package com.pellerel.sqz.activity.huodong;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * Lucky wheel screen.
 */
public class ZhuanPanActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText("幸运转盘");
	}
}
