/* Stand-in for the Midi SDK's points query notifier. */
package net.miidiwall.SDK;

public interface IAdWallGetPointsNotifier {
	void onReceivePoints(String currencyName, Integer pointTotal);

	void onFailReceivePoints();
}
