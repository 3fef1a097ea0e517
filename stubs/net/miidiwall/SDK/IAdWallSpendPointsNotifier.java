/* Stand-in for the Midi SDK's spend notifier. */
package net.miidiwall.SDK;

public interface IAdWallSpendPointsNotifier {
	void onSpendPoints(String currencyName, Integer pointTotal);

	void onFailSpendPoints();
}
