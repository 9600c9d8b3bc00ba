// Stand-in for the MiDi offer-wall SDK notifier (not served by any registry).
package net.miidiwall.SDK;

public interface IAdWallGetPointsNotifier {
	void onReceivePoints(String currencyName, Integer points);

	void onFailReceivePoints();
}
