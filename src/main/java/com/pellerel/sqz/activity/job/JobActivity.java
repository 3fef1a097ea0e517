/*
 * Hosts a single job screen. onCreate builds the job from the class in the "jobType" extra, copies
 * its title, icon, hint and subtitle into the header views and places its content view in the
 * container; onResume then calls refresh() each time. If the extra is missing or construction
 * fails, only an error is logged.
 */
package com.pellerel.sqz.activity.job;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.AbstractBaseActivity;

public class JobActivity extends AbstractBaseActivity implements OnClickListener {
	private IJobContent content;
	private View iconView;
	private ViewGroup container;
	private TextView descView;
	private TextView nameView;
	private TextView rewardView;
	private TextView titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_job_back:
			finish();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job);
		findViewById(R.id.layout_job_back).setOnClickListener(this);
		titleView = findViewById(R.id.textview_job_title);
		iconView = findViewById(R.id.main_job_jobicon);
		nameView = findViewById(R.id.main_job_name);
		descView = findViewById(R.id.main_job_description);
		rewardView = findViewById(R.id.main_job_reward);
		container = findViewById(R.id.main_job_discription);
		// the job class comes with the intent and is built through its Context constructor
		Class<IJobContent> jobClass = (Class<IJobContent>) getIntent()
				.getSerializableExtra("jobType");
		if (jobClass != null) {
			try {
				// Needs a public constructor taking one Context; any reflective failure is printed
				// and leaves content null.
				content = jobClass.getConstructor(Context.class).newInstance(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (content != null) {
			titleView.setText(content.getTitle());
			iconView.setBackgroundDrawable(content.getIcon());
			nameView.setText(content.getTitle());
			descView.setText(content.getHint());
			rewardView.setText(content.getSubtitle());
			// Clearing first leaves the job's view as the container's only child.
			container.removeAllViews();
			container.addView(content.getContentView());
		} else {
			Log.e(getClass().getSimpleName(), "job无法创建");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (content != null) {
			// This also runs right after onCreate, so a refresh() that acts at once, like
			// BestJob's, fires as soon as the screen opens.
			content.refresh();
		}
	}
}
