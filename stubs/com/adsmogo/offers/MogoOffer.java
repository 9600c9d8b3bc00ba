// Stand-in for the AdsMogo offer-wall host (not served by any registry): loads the six network adapters, shows their walls in turn and keeps the point balance they report.
package com.adsmogo.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adsmogo.offers.adapters.AdwoOfferAdapter;
import com.adsmogo.offers.adapters.DianJinOfferAdapter;
import com.adsmogo.offers.adapters.DomobAdapter;
import com.adsmogo.offers.adapters.JiZhiAdapter;
import com.adsmogo.offers.adapters.MiDiOfferAdapter;
import com.adsmogo.offers.adapters.MoPanAdapter;
import com.adsmogo.offers.adapters.MogoOfferAdapter;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;

import net.cavas.show.util.L;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MogoOffer {

	private static final List<MogoOfferAdapter> adapters = new ArrayList<MogoOfferAdapter>();
	/** Last total each network (by offer type) reported, so only the increase is credited. */
	private static final Map<Integer, Integer> lastPoints = new HashMap<Integer, Integer>();
	private static MogoOfferPointCallBack pointCallBack;
	private static long points;
	private static int turn;
	private static String offerListTitle;
	private static String offerEntranceMsg;

	public static void init(Activity activity, String id) {
		adapters.clear();
		adapters.add(new AdwoOfferAdapter(activity, new Offer(1, id)));
		adapters.add(new DomobAdapter(activity, new Offer(2, id)));
		adapters.add(new JiZhiAdapter(activity, new Offer(3, id)));
		adapters.add(new DianJinOfferAdapter(activity, new Offer(4, id)));
		try {
			adapters.add(new MiDiOfferAdapter(activity, new Offer(5, id)));
		} catch (JSONException e) {
			L.e(MogoOffersUtil.ADSMOGO, "midi积分墙 load failed: " + e.getMessage());
		}
		adapters.add(new MoPanAdapter(activity, new Offer(6, id)));
	}

	public static void setOfferListTitle(String title) {
		offerListTitle = title;
	}

	public static void setOfferEntranceMsg(String msg) {
		offerEntranceMsg = msg;
	}

	public static void showOffer(Activity activity) {
		if (!adapters.isEmpty())
			adapters.get(turn++ % adapters.size()).showOffer(activity);
	}

	public static void clear(Activity activity) {
		for (MogoOfferAdapter adapter : adapters)
			adapter.clear();
	}

	/** Polls every network later on the main looper, as the real query goes over the network. */
	public static void RefreshPoints(final Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				int orientation = activity.getResources().getConfiguration().orientation;
				for (MogoOfferAdapter adapter : adapters)
					adapter.getPoints(activity, orientation);
			}
		});
	}

	public static void pointChange(Context context, MogoOfferAdapter adapter, int type, int point) {
		Integer last = lastPoints.get(type);
		int gain = last == null ? point : point - last;
		lastPoints.put(type, point);
		if (gain > 0)
			points += gain;
		if (pointCallBack != null)
			pointCallBack.updatePoint(points);
	}

	public static void addPointCallBack(MogoOfferPointCallBack callBack) {
		pointCallBack = callBack;
	}

	public static void spendPoints(Context context, int point) {
		points -= point;
	}
}
