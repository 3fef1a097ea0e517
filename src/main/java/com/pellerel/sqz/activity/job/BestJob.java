/*
 * Job entry without content of its own: JobActivity shows its icon and texts above an empty view,
 * and refresh(), called on each resume, leaves for MyOfferActivity.
 */
package com.pellerel.sqz.activity.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pellerel.sqz.R;
import com.pellerel.sqz.myad.activity.MyOfferActivity;

public class BestJob implements IJobContent {
	private Context context;

	public BestJob(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_haoping);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.job_best_title);
	}

	@Override
	public String getSubtitle() {
		return context.getResources().getString(R.string.job_best_subtitle);
	}

	@Override
	public String getHint() {
		return context.getResources().getString(R.string.job_best_hint);
	}

	@Override
	public View getContentView() {
		return new View(context);
	}

	@Override
	public void refresh() {
		// The cast needs an Activity context, which JobActivity supplies by passing itself;
		// finishing it removes the job screen from the back stack.
		context.startActivity(new Intent(context, MyOfferActivity.class));
		((Activity) context).finish();
	}

}
