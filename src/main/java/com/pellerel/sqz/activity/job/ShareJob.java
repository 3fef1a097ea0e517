/*
 * Builds the share job page: the constructor composes a link from the session user's id plus share
 * text and title, and initView fills the inflated layout with HTML-formatted guide strings and the
 * link. Four buttons route through onClick: copy the link, open a QR-code screen with it, hand
 * link, title, text and image to ShareActivity, or open JiluActivity with a record table.
 */
package com.pellerel.sqz.activity.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.jilu.JiluActivity;
import com.pellerel.sqz.activity.jilu.YaoqingJiluTable;
import com.pellerel.sqz.activity.share.ErWerMaActivity;
import com.pellerel.sqz.activity.share.ShareActivity;
import com.pellerel.sqz.util.MyApp;

public class ShareJob implements OnClickListener, IJobContent {
	private Context context;
	private View contentView;
	private final String shareLinkBase;
	private final String shareText;
	private final String shareTitle;
	private final String shareUrl;

	public ShareJob(Context context) {
		this.context = context;
		// shareUrl and shareLinkBase hold the same link, read once here from the session user id,
		// so a later change of user is not reflected until the job is rebuilt.
		this.shareUrl = "http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId();
		this.shareLinkBase = "http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId();
		this.shareText = "动动小手，话费到手！手机赚钱工具《省钱赚》将成为2014最火热移动应用！让您在玩游戏、玩应用的同时还能赚到零花钱，小伙伴们还不赶快来试试！\n点击标题立即体验或者直接下载："
				+ shareLinkBase;
		this.shareTitle = "动动小手，话费到手~大家一起来《省钱赚》";
	}

	/**
	 * Replaces whatever the clipboard held and confirms with a short toast.
	 */
	private void copyToClipboard(String text) {
		// This ClipboardManager holds plain text only.
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
		Toast.makeText(context, "地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Html.fromHtml renders markup in the three guide strings; the link label is set as plain
	 * text.
	 */
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.job_sharejob, null);
		((TextView) contentView.findViewById(R.id.label_sharejob_1))
				.setText(Html.fromHtml(context.getResources().getString(
						R.string.job_share_guide1)));
		((TextView) contentView.findViewById(R.id.label_sharejob_2))
				.setText(Html.fromHtml(context.getResources().getString(
						R.string.job_share_guide2)));

		((TextView) contentView.findViewById(R.id.label_sharejob_T2D))
				.setText(shareUrl);
		((TextView) contentView.findViewById(R.id.label_sharejob_3))
				.setText(Html.fromHtml(context.getResources().getString(
						R.string.job_share_guide3)));

		// All four buttons share this object as listener; onClick tells them apart by view id.
		contentView.findViewById(R.id.bt_sharejob_copyLink).setOnClickListener(
				this);
		contentView.findViewById(R.id.bt_sharejob_twocode).setOnClickListener(
				this);
		contentView.findViewById(R.id.bt_sharejob_share).setOnClickListener(
				this);
		contentView.findViewById(R.id.bt_sharejob_request).setOnClickListener(
				this);
	}

	/**
	 * ShareActivity receives the share fields as string extras: target link, subject, text and
	 * image address.
	 */
	private void shareViaApp() {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("shareTargetURL", this.shareUrl);
		intent.putExtra("shareSubject", this.shareTitle);
		intent.putExtra("shareText", this.shareText);
		intent.putExtra("shareImgURL",
				"http://www.share-app.example/log.png");
		context.startActivity(intent);
	}

	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_fenxiang);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.job_share_title);
	}

	@Override
	public String getSubtitle() {
		return context.getResources().getString(R.string.job_share_subtitle);
	}

	@Override
	public String getHint() {
		return context.getResources().getString(R.string.job_share_hint);
	}

	@Override
	public View getContentView() {
		if (contentView == null) {
			initView();
		}
		return contentView;
	}

	/**
	 * Nothing to update on resume; the view is built once and the link does not change.
	 */
	@Override
	public void refresh() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sharejob_copyLink:
			copyToClipboard(shareUrl);
			break;
		case R.id.bt_sharejob_twocode:
			// The QR screen gets the link under "downapk".
			context.startActivity(new Intent(context, ErWerMaActivity.class)
					.putExtra("downapk", shareUrl));
			break;
		case R.id.bt_sharejob_share:
			shareViaApp();
			break;
		case R.id.bt_sharejob_request:
			// A new YaoqingJiluTable goes to JiluActivity as its "jilutype" extra.
			context.startActivity(new Intent(context, JiluActivity.class)
					.putExtra("jilutype", new YaoqingJiluTable()));
			break;
		}
	}

}
