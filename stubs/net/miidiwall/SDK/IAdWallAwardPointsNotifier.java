// Stand-in for the MiDi offer-wall SDK notifier (not served by any registry).
package net.miidiwall.SDK;

public interface IAdWallAwardPointsNotifier {
	void onAwardPoints(String currencyName, Integer points);

	void onFailAwardPoints();
}
