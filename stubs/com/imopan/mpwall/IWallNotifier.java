// Stand-in for the Mopan offer-wall SDK notifier (not served by any registry).
package com.imopan.mpwall;

public interface IWallNotifier {
	void onShowApps();

	void onDismissApps();

	void onEarnScores(String appName, String appPackageName, Integer scoreTotal);

	void onSuccessGetScores(Integer score);

	void onFailGetScores();

	void onSuccessAwardScores(Integer scoreTotal);

	void onFailAwardScores();

	void onSuccessSpendScores(Integer scoreTotal);

	void onFailSpendScores();
}
