package com.pellerel.sqz.activity;

import android.view.View;

/**
 * A panel of the main screen.
 */
public interface IMainContent {
	View getView();

	String getTitle();

	void refresh();

	boolean isCacheable();
}
