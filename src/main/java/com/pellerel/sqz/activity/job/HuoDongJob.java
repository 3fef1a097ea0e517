/*
 * Supplies a job page with two buttons that launch ZhuanPanActivity and ShaiziActivity. The view
 * is inflated on first request and kept; refresh() reruns initView, which reuses that view and
 * only sets the listeners again. onClick also handles two ranking ids, opening PaiHangActivity
 * with a ranking object under "paihangtype".
 */
package com.pellerel.sqz.activity.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.huodong.ShaiziActivity;
import com.pellerel.sqz.activity.huodong.ZhuanPanActivity;
import com.pellerel.sqz.activity.paihang.PaiHangActivity;
import com.pellerel.sqz.activity.paihang.YueZongShouRuPaiHang;
import com.pellerel.sqz.activity.paihang.ZhouRenWuPaiHang;

public class HuoDongJob implements OnClickListener, IJobContent {
	private Context context;
	private View contentView;
	private Handler handler;
	private Intent intent;

	public HuoDongJob(Context context) {
		this.context = context;
		this.handler = new Handler();
	}

	/**
	 * Inflates job_poolgame only while no view exists, so calls from refresh() keep the same tree;
	 * setting this object as listener again just replaces the earlier binding.
	 */
	private void initView() {
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.job_poolgame, null);
		}
		contentView.findViewById(R.id.bt_pool_zhuanpan_huodong)
				.setOnClickListener(this);
		contentView.findViewById(R.id.bt_pool_shaizi_huodong)
				.setOnClickListener(this);
	}

	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_huodong);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.job_huo_title);
	}

	@Override
	public String getSubtitle() {
		return context.getResources().getString(R.string.job_huo_subtitle);
	}

	@Override
	public String getHint() {
		return context.getResources().getString(R.string.job_huo_hint);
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
		initView();
	}

	@Override
	public void onClick(View v) {
		// Unknown ids fall through without effect; every case starts its activity from the stored
		// context.
		switch (v.getId()) {
		case R.id.bt_pool_zhuanpan_huodong:
			intent = new Intent(context, ZhuanPanActivity.class);
			context.startActivity(intent);
			break;
		case R.id.bt_pool_shaizi_huodong:
			context.startActivity(new Intent(context, ShaiziActivity.class));
			break;
		case R.id.ybsr_activity_paihang:
			context.startActivity(new Intent(context, PaiHangActivity.class)
					.putExtra("paihangtype", new YueZongShouRuPaiHang()));
			break;
		case R.id.zhouren_activity_paihang:
			// The weekly ranking also carries "paihangType" "0" under a key that differs from
			// "paihangtype" only in case, so both extras reach PaiHangActivity.
			context.startActivity(new Intent(context, PaiHangActivity.class)
					.putExtra("paihangtype", new ZhouRenWuPaiHang()).putExtra(
							"paihangType", "0"));
			break;

		}
	}

}
