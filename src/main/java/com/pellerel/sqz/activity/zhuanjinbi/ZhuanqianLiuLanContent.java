/*
 * Lists five job titles and, on a tap, opens JobActivity with the matching job class as the
 * jobType extra. The ListView is built on the first getContentView call and reused after that, so
 * titles are resolved once per instance.
 */
package com.pellerel.sqz.activity.zhuanjinbi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.job.BestJob;
import com.pellerel.sqz.activity.job.HuoDongJob;
import com.pellerel.sqz.activity.job.JobActivity;
import com.pellerel.sqz.activity.job.QiandaoJob;
import com.pellerel.sqz.activity.job.ShareJob;
import com.pellerel.sqz.activity.job.TuangouJob;

/**
 * Browse panel: the jobs, each row opens JobActivity with the job's class.
 */
public class ZhuanqianLiuLanContent implements AdapterView.OnItemClickListener {
	/**
	 * JOBS and TITLES are parallel arrays indexed by the row position, so a new job needs its
	 * class and its title at the same index.
	 */
	private static final Class<?>[] JOBS = { BestJob.class, HuoDongJob.class,
			QiandaoJob.class, ShareJob.class, TuangouJob.class };
	private static final int[] TITLES = { R.string.job_best_title,
			R.string.job_huo_title, R.string.job_signin_title,
			R.string.job_share_title, R.string.job_tuan_title };
	private Context context;
	private ListView listView;

	public ZhuanqianLiuLanContent(Context context) {
		this.context = context;
	}

	public View getContentView() {
		if (listView == null) {
			// Titles come from string resources here rather than in a static field because
			// resolving them needs a Context.
			String[] titles = new String[TITLES.length];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = context.getString(TITLES[i]);
			}
			listView = new ListView(context);
			listView.setAdapter(new ArrayAdapter<String>(context,
					android.R.layout.simple_list_item_1, titles));
			listView.setOnItemClickListener(this);
		}
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A Class object is Serializable, so the job's class itself travels as the extra; for
		// example, row 2 passes QiandaoJob.class.
		context.startActivity(new Intent(context, JobActivity.class).putExtra(
				"jobType", JOBS[position]));
	}
}
