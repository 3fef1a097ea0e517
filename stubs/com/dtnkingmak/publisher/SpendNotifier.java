/* Stand-in for the Datouniao SDK's spend notifier: the answer carries the points left. */
package com.dtnkingmak.publisher;

public interface SpendNotifier {
	void GetSpendResponse(String currency, float total);

	void GetSpendResponseFailed(String error);
}
