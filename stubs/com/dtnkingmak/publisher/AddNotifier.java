/* Stand-in for the Datouniao SDK's add-points notifier. */
package com.dtnkingmak.publisher;

public interface AddNotifier {
	void GetAddResponse(String currency, float total);

	void GetAddResponseFailed(String error);
}
