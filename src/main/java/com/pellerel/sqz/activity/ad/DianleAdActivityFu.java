/*
 * Opens an offer wall in two steps. startOffer first sends the user's balance to the SDK. Only the
 * success callback a(msg, total) then opens the wall and reports it opened, while c shows the
 * SDK's error text. onCreate supplies the app key, the names of an activity and a service under
 * this package, and the user id.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;
import android.util.Log;

import com.pellerel.sqz.util.MyApp;
import com.wjfbianss.aa;
import com.wjfbianss.f;

public class DianleAdActivityFu extends AbstractAdActivity implements aa {

	@Override
	protected String getPlatformName() {
		return "点乐";
	}

	@Override
	protected String getChannelCode() {
		return "05";
	}

	@Override
	protected void startOffer() {
		f.a(this, (int) MyApp.user.getBalance(),
				this);
	}

	@Override
	protected void closeOffer() {
		super.finishOffer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		f.a(this,
				"YOUR_DIANLE_APP_KEY");
		f.c(getPackageName()
				+ ".dianle.MyDianleActivity");
		f.b(getPackageName()
				+ ".dianle.MyDianleService");
		f.a(MyApp.user.getUserId() + "");
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	public void a(String msg, long total) {
		Log.d(getClass().getSimpleName(), "setTotalMoneySuccessed:" + msg + total);
		// The wall is opened only after the balance was accepted, so a rejected balance never
		// shows the wall.
		openDianleWall();
	}

	@Override
	public void c(String error) {
		Log.d(getClass().getSimpleName(), "setTotalMoneyFailed:" + error);
		super.showError(error);
	}

	private void openDianleWall() {
		try {
			f.a(this);
		} catch (Exception e) {
			showError(e.getMessage());
			return;
		}
		onOfferOpened();
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
