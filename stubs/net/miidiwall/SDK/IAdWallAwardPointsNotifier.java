/* Stand-in for the Midi SDK's award notifier. */
package net.miidiwall.SDK;

public interface IAdWallAwardPointsNotifier {
	void onAwardPoints(String currencyName, Integer pointTotal);

	void onFailAwardPoints();
}
