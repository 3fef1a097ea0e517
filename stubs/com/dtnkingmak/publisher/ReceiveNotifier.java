/* Stand-in for the Datouniao SDK's notifier of points earned on the wall. */
package com.dtnkingmak.publisher;

public interface ReceiveNotifier {
	void GetReceiveResponse(String currency, float amount, float total, String msg);
}
