/*
 * Provides a job page with a single button that opens WanpuAdActivity with "jobtype" "05". Its
 * view is inflated once on first request and kept; refresh() does nothing.
 */
package com.pellerel.sqz.activity.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.ad.WanpuAdActivity;

public class TuangouJob implements OnClickListener, IJobContent {
	private Context context;
	private View contentView;

	public TuangouJob(Context context) {
		this.context = context;
	}

	/**
	 * A fresh job_wppuservice tree is inflated on each call, but getContentView calls this only
	 * while contentView is null, so the button gets its listener once.
	 */
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.job_wppuservice, null);
		contentView.findViewById(R.id.bt_wppu).setOnClickListener(this);
	}

	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_tuangou);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.job_tuan_title);
	}

	@Override
	public String getSubtitle() {
		return context.getResources().getString(R.string.job_tuan_subtitle);
	}

	@Override
	public String getHint() {
		return context.getResources().getString(R.string.job_tuan_hint);
	}

	@Override
	public View getContentView() {
		if (contentView == null) {
			initView();
		}
		return contentView;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_wppu:
			Intent intent = new Intent(context, WanpuAdActivity.class);
			// The extra is a string, so the receiving side must read it with getStringExtra rather
			// than as an int.
			intent.putExtra("jobtype", "05");
			context.startActivity(intent);
			break;
		}
	}
}
