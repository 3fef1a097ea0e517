/* Stand-in for the Datouniao SDK's points query notifier. */
package com.dtnkingmak.publisher;

public interface GetAmountNotifier {
	void GetAmountResponse(String currency, float total);

	void GetAmountResponseFailed(String error);
}
