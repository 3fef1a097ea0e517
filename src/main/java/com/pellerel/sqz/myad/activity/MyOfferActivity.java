/*
 * Best-offers screen started by BestJob; its only content is the fixed text 精品推荐, shown through
 * showText.
 */
package com.pellerel.sqz.myad.activity;

import android.os.Bundle;

import com.pellerel.sqz.activity.AbstractBaseActivity;

/**
 * The best offers, opened by BestJob.
 */
public class MyOfferActivity extends AbstractBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showText("精品推荐");
	}
}
