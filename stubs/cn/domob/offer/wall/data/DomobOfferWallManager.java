// Stand-in for the Domob offer-wall SDK (not served by any registry): no network, no UI; the point total is 0 unless setPoints sets it.
package cn.domob.offer.wall.data;

import android.content.Context;

public class DomobOfferWallManager {
	private static int points;
	private CheckPointsListener checkPointsListener;
	private AddWallListener addWallListener;

	public static void setPoints(int total) {
		points = total;
	}

	public DomobOfferWallManager(Context context, String publisherId) {
	}

	public void setCheckPointsListener(CheckPointsListener listener) {
		checkPointsListener = listener;
	}

	public void checkPoints() {
		// Answers before checkPoints returns and never fails; the SDK answers later, after a
		// network query.
		checkPointsListener.onCheckPointsSucess(points, 0);
	}

	public void setAddWallListener(AddWallListener listener) {
		addWallListener = listener;
	}

	public void loadOfferWall() {
		addWallListener.onAddWallSucess();
	}

	public interface CheckPointsListener {
		void onCheckPointsSucess(int point, int consumed);

		void onCheckPointsFailed(DomobOfferWallErrorInfo errorInfo);
	}

	public interface AddWallListener {
		void onAddWallSucess();

		void onAddWallFailed(DomobOfferWallErrorInfo errorInfo);

		void onAddWallClose();
	}
}
