/* Stand-in for the Midi SDK's wall notifier. */
package net.miidiwall.SDK;

public interface IAdWallShowAppsNotifier {
	void onShowApps();

	void onDismissApps();
}
