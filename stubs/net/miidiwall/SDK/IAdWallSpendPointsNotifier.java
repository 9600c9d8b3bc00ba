// Stand-in for the MiDi offer-wall SDK notifier (not served by any registry).
package net.miidiwall.SDK;

public interface IAdWallSpendPointsNotifier {
	void onSpendPoints(String currencyName, Integer points);

	void onFailSpendPoints();
}
