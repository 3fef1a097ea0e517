/*
 * Connects to an offer platform through an AppConnect that onCreate configures with the app id,
 * secret, context and user id. On destroy, points are settled as a chain of callbacks.
 * GetAmountResponse spends the whole amount and remembers it in pendingAmount. GetSpendResponse
 * then awards that amount once the platform total reaches zero. Both failure callbacks and the end
 * of a spend call finalize on the connection.
 */
package com.pellerel.sqz.activity.ad;

import android.os.Bundle;

import com.dtnkingmak.publisher.AddNotifier;
import com.dtnkingmak.publisher.AppConfig;
import com.dtnkingmak.publisher.AppConnect;
import com.dtnkingmak.publisher.GetAmountNotifier;
import com.dtnkingmak.publisher.ReceiveNotifier;
import com.dtnkingmak.publisher.SpendNotifier;
import com.pellerel.sqz.util.MyApp;

public class DatouniaoAdActivity extends AbstractAdActivity implements
		AddNotifier, GetAmountNotifier, SpendNotifier {

	@Override
	protected String getPlatformName() {
		return "大头鸟";
	}

	@Override
	protected String getChannelCode() {
		return "36";
	}

	@Override
	protected void startOffer() {
		try {
			appConnect.ShowAdsOffers();
		} catch (Exception e) {
			showError(e.getMessage());
			return;
		}
		onOfferOpened();
	}

	@Override
	public void GetAddResponse(String currency, float total) {

	}

	@Override
	public void GetAddResponseFailed(String error) {

	}

	private float pendingAmount = 0;

	@Override
	public void GetAmountResponse(String currency, float amount) {
		if (amount > 0) {
			pendingAmount = 0;
			// The amount is kept until the spend reply arrives. For example, 12.7 is stored,
			// spent, and later awarded as 12 because the int cast drops the fraction.
			pendingAmount = amount;
			appConnect.SpendAmount(amount, this);
		}
	}

	@Override
	public void GetAmountResponseFailed(String error) {
		if (appConnect != null) {
			appConnect.finalize();
		}
	}

	@Override
	public void GetSpendResponse(String currency, float total) {
		// Awards only when the remote total has fallen to zero or below and an amount is pending.
		// Clearing pendingAmount afterwards stops a second spend reply from awarding it again.
		if (total <= 0 && pendingAmount > 0) {
			awardScore((int) pendingAmount);
			pendingAmount = 0;
		}
		if (appConnect != null) {
			appConnect.finalize();
		}
	}

	@Override
	public void GetSpendResponseFailed(String error) {
		if (appConnect != null) {
			appConnect.finalize();
		}
	}

	@Override
	protected void closeOffer() {
		awardScore(0);
	}

	private AppConnect appConnect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig config = new AppConfig();
		config.setAppID("YOUR_DATOUNIAO_APP_ID");
		config.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
		config.setCtx(this);
		config.setReceiveNotifier(new ReceiveNotifier() {

			@Override
			public void GetReceiveResponse(String currency, float amount, float total,
					String msg) {

			}
		});
		config.setClientUserID(MyApp.user.getUserId() + "");
		appConnect = AppConnect.getInstance(config);
	}

	@Override
	protected void onStatusChanged(boolean mainThread, int status) {
	}

	@Override
	protected void onDestroy() {
		// The amount query is started before the base teardown. The rest of the settlement runs
		// later in the notifier callbacks.
		appConnect.GetAmount(this);
		super.onDestroy();
	}

	@Override
	protected void onProgressChanged(int progress) {
	}
}
