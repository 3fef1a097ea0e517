/*
 * Contract JobActivity uses to fill its header texts, icon and content area, and to refresh on
 * resume.
 */
package com.pellerel.sqz.activity.job;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IJobContent {
	Drawable getIcon();

	String getTitle();

	String getSubtitle();

	String getHint();

	View getContentView();

	void refresh();
}
