package com.pellerel.sqz.activity.job;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.ad.chaping.AiMengAdFu;
import com.pellerel.sqz.activity.ad.chaping.BayilaoyeAdFu;
import com.pellerel.sqz.activity.ad.chaping.YiChuAdFu;
import com.pellerel.sqz.activity.ad.chaping.YoumiAdFu;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.util.MyApp;
import com.pellerel.sqz.util.ServerApi;
import com.tencent.tauth.Tencent;

import java.util.Random;

/**
 * Sign-in job. The button first shares to QQ; the sign-in request and an ad follow once the share
 * flow ends.
 */
public class QiandaoJob implements OnClickListener, IJobContent {
	Context context;
	private View contentView;
	private Handler handler;

	public QiandaoJob(Context context) {
		this.context = context;
		this.handler = new Handler();
		// Only the YiChu ad is initialised here. The other ads chosen in showRandomAd are not.
		YiChuAdFu.getInstance().init(this.context);
	}

	/**
	 * Posts through the handler made in the constructor, so callbacks on other threads can still
	 * show toasts on that thread.
	 */
	final void showToast(final String text, final int duration) {
		handler.post(new QiandaoJob$4(this, text, duration));
	}

	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.activity_jobsignin, null);
		contentView.findViewById(R.id.bt_qqqiandao_qiandao).setOnClickListener(
				this);
	}

	final void signIn() {
		// The ad is shown as soon as the request is sent, without waiting for its result.
		ServerApi.request("sign!init.action", null, new QiandaoJob$1(this));
		showRandomAd();
	}

	private void shareToQQ() {
		final ProgressDialog dialog = ProgressDialog.show(context, "分享到QQ空间",
				"请求发送中...");
		// Lets the back key close the progress dialog.
		dialog.setOnKeyListener(new QiandaoJob$2(this, dialog));
		final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				context);
		// targetUrl and shareUrl are the same per-user link. Building them requires a user held by
		// MyApp.
		final String targetUrl = (new StringBuilder("http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId()).toString());
		final String imageUrl = "http://www.share-app.example/log.png";
		final String title = "动动小手，话费到手~大家一起来《省钱赚》";
		final String appName = context.getResources().getString(
				R.string.app_name);
		final String shareUrl = (new StringBuilder("http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId()).toString());
		final String shareText = "动动小手，话费到手！手机赚钱工具《省钱赚》将成为2014最火热移动应用！\n点击标题立即体验或者直接下载："
				+ shareUrl;
		final Bundle params = new Bundle();
		params.putString("targetUrl", targetUrl);
		params.putString("title", title);
		params.putString("imageUrl", imageUrl);
		params.putString("summary", shareText);
		params.putString("appName", appName);
		params.putString("site", appName + "YOUR_QQ_APP_ID");
		params.putInt("cflag", 1);
		// signing in happens once the share dialog closes, whatever its outcome
		mTencent.shareToQQ((Activity) context, params, new QiandaoJob$3(this, dialog));
	}

	private void showRandomAd() {
		// Config entry "11" is a comma-separated list of ad codes, and each listed code has the
		// same chance. A missing key throws NullPointerException; a non-numeric code throws
		// NumberFormatException.
		String adType = BaseData.configMap.get("11").toString();
		String[] split = adType.split(",");
		int rand = Math.abs(new java.util.Random().nextInt());
		// Turns the random value into a list index, e.g. 3 codes and rand 7 gives index 1.
		rand = rand % split.length;
		int currentAd = Integer.parseInt(split[rand]);
		// Codes 4 and 5 both show Bayilaoye, and 2 and 6 both show AiMeng. Any other code shows
		// nothing.
		switch (currentAd) {
		case 1:
			YiChuAdFu.getInstance().show();
			break;
		case 2:
			AiMengAdFu.getInstance().show();
			break;
		case 3:
			YoumiAdFu.getInstance().show();
			break;
		case 4:
			BayilaoyeAdFu.getInstance().show();
			break;
		case 5:
			BayilaoyeAdFu.getInstance().show();
			break;
		case 6:
			AiMengAdFu.getInstance().show();
			break;
		}
	}

	@Override
	public Drawable getIcon() {
		return context.getResources().getDrawable(R.drawable.icon_qiandao);
	}

	@Override
	public String getTitle() {
		return context.getResources().getString(R.string.job_signin_title);
	}

	@Override
	public String getSubtitle() {
		return context.getResources().getString(R.string.job_signin_subtitle);
	}

	@Override
	public String getHint() {
		return context.getResources().getString(R.string.job_signin_hint);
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
		case R.id.bt_qqqiandao_qiandao:
			shareToQQ();
			break;
		}
	}

}
