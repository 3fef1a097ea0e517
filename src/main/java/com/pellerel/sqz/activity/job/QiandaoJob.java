/*
 * Implements the sign-in job: the button in its content view starts a QQ share of the user's link
 * through the Tencent SDK behind a progress dialog, and whatever the share outcome, signIn() sends
 * the "sign!init.action" request and shows a random ad. The server reply sets the toast text and,
 * on success, the sign-in state and balance. Toasts are posted to a Handler made in the
 * constructor. Static nested classes carry the back-key, share, reply and toast callbacks, each
 * holding the job.
 */
package com.pellerel.sqz.activity.job;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.ad.chaping.AiMengAdFu;
import com.pellerel.sqz.activity.ad.chaping.BayilaoyeAdFu;
import com.pellerel.sqz.activity.ad.chaping.YiChuAdFu;
import com.pellerel.sqz.activity.ad.chaping.YoumiAdFu;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.util.ApiCallback;
import com.pellerel.sqz.util.MyApp;
import com.pellerel.sqz.util.ServerApi;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public class QiandaoJob implements OnClickListener, IJobContent {
	Context context;
	private View contentView;
	private Handler handler;

	public QiandaoJob(Context context) {
		this.context = context;
		this.handler = new Handler();
		// The YiChuAdFu singleton is initialised with this context here, before showRandomAd() can
		// call show() on it.
		YiChuAdFu.getInstance().init(this.context);
	}

	/**
	 * Queues the toast on the handler made in the constructor instead of showing it on the calling
	 * thread; SignInCallback reports every outcome through here.
	 */
	final void showToast(final String text, final int duration) {
		handler.post(new ToastTask(this, text, duration));
	}

	/**
	 * Builds a new activity_jobsignin tree; getContentView calls it only while contentView is
	 * null.
	 */
	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.activity_jobsignin, null);
		contentView.findViewById(R.id.bt_qqqiandao_qiandao).setOnClickListener(
				this);
	}

	/**
	 * Reached from each ShareListener outcome; the ad is chosen as soon as request() returns, not
	 * after the server replies.
	 */
	final void signIn() {
		ServerApi.request("sign!init.action", null, new SignInCallback(this));
		showRandomAd();
	}

	private void shareToQQ() {
		// Stays up until a share outcome or the back key dismisses it.
		final ProgressDialog dialog = ProgressDialog.show(context, "分享到QQ空间",
				"请求发送中...");
		dialog.setOnKeyListener(new BackKeyListener(this, dialog));
		final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				context);
		final String targetUrl = "http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId();
		final String imageUrl = "http://www.share-app.example/log.png";
		final String title = "动动小手，话费到手~大家一起来《省钱赚》";
		final String appName = context.getResources().getString(
				R.string.app_name);
		final String shareUrl = "http://www.share-app.example/t/"+((MyApp) context.getApplicationContext()).getUserSession().getId();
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
		mTencent.shareToQQ((Activity) context, params, new ShareListener(this, dialog));
	}

	private void showRandomAd() {
		// Key "11" of BaseData.configMap is read as a comma-separated list of ad numbers and one
		// entry is picked at random: for "1,3" the split gives two entries, rand % 2 selects index
		// 0 or 1, and YiChuAdFu or YoumiAdFu is shown; repeating a number, as in "2,2,4", makes it
		// more likely.
		String adType = BaseData.configMap.get("11").toString();
		String[] split = adType.split(",");
		int rand = Math.abs(new Random().nextInt());
		rand = rand % split.length;
		int currentAd = Integer.parseInt(split[rand]);
		// Numbers 4 and 5 both show BayilaoyeAdFu and 2 and 6 both AiMengAdFu; any other number
		// shows nothing.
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

	/**
	 * Nothing to update on resume; sign-in runs only from the button.
	 */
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

	/**
	 * Maps the server reply: "st" 1 marks UserState as signed in and stores the "yue" value as the
	 * session balance, 3 means already signed today, and any other value or a JSON error gives the
	 * network-error toast.
	 */
	private static class SignInCallback implements ApiCallback {
		final QiandaoJob job;

		SignInCallback(QiandaoJob job) {
			this.job = job;
		}

		@Override
		public void onError(String error) {
			// Request errors show the returned message followed by the sign-in failure text, as a
			// long toast.
			job.showToast(
					error + "--" + job.context.getResources().getString(
									R.string.fail_sign_javaError), Toast.LENGTH_LONG);
		}

		@Override
		public void onSuccess(JSONObject result) {
			try {
				switch (result.getInt("st")) {
				case 1:
					UserState.signInState = UserState.SIGNED_IN;
					((MyApp) job.context.getApplicationContext()).getUserSession()
							.setBalance(result.getLong("yue"));
					job.showToast(
							job.context.getResources().getString(
									R.string.tip_sign_success), Toast.LENGTH_LONG);
					return;

				case 3:
					job.showToast(
							job.context.getResources().getString(
									R.string.tip_sign_signedToday), Toast.LENGTH_LONG);
					return;

				default:
					job.showToast(
							job.context.getResources().getString(
									R.string.fail_sign_networkError), Toast.LENGTH_LONG);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				job.showToast(
						job.context.getResources().getString(
								R.string.fail_sign_networkError), Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * Lets the back key close the progress dialog, acting once per press on the down event.
	 */
	private static class BackKeyListener implements DialogInterface.OnKeyListener {
		final QiandaoJob job;
		private final ProgressDialog dialog;

		BackKeyListener(QiandaoJob job, ProgressDialog dialog) {
			this.job = job;
			this.dialog = dialog;
		}

		@Override
		public boolean onKey(DialogInterface dialogInterface, int keyCode,
				KeyEvent event) {
			// Returning false keeps the dialog's default key handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				dialog.dismiss();
			}
			return false;
		}
	}

	/**
	 * All three outcomes behave alike: log, dismiss the progress dialog, then sign in; so
	 * cancelling the share still runs the sign-in request and the ad.
	 */
	private static class ShareListener implements IUiListener {
		final QiandaoJob job;
		private final ProgressDialog dialog;

		ShareListener(QiandaoJob job, ProgressDialog dialog) {
			this.job = job;
			this.dialog = dialog;
		}

		@Override
		public void onCancel() {
			Log.d("ShareActivity", "onCancel():");
			dialog.dismiss();
			job.signIn();
		}

		@Override
		public void onComplete(JSONObject response) {
			Log.d("ShareActivity", "onComplete():" + response);
			dialog.dismiss();
			job.signIn();
		}

		@Override
		public void onError(UiError error) {
			Log.d("ShareActivity", "onError():" + error.errorMessage);
			dialog.dismiss();
			job.signIn();
		}
	}

	/**
	 * Carries the toast text and duration from showToast() to the handler.
	 */
	private static class ToastTask implements Runnable {
		final QiandaoJob job;
		private final String text;
		private final int duration;

		ToastTask(QiandaoJob job, String text, int duration) {
			this.job = job;
			this.text = text;
			this.duration = duration;
		}

		@Override
		public void run() {
			// Runs on the handler's thread.
			Toast.makeText(job.context, text, duration).show();
		}
	}
}
