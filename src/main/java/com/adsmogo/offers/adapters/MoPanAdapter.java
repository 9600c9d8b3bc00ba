/*
 * Drives the shared MopanWallManager singleton, with the adapter registered as its IWallNotifier.
 * The constructor reads appid and appsecretid from offer.key JSON, sets the listener and starts
 * the wall. getPoints asks for scores and returns 0, and onSuccessGetScores later forwards the
 * score to MogoOffer.pointChange. showOffer opens the wall, and clear unregisters the listener.
 * The other notifier callbacks are empty apart from one failure log.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.imopan.mpwall.IWallNotifier;
import com.imopan.mpwall.MopanWallManager;

import net.cavas.show.util.L;

import org.json.JSONObject;

/**
 * 名称：磨盘积分墙
 * 
 * 描述：磨盘积分墙 展示配置
 *
 */
public class MoPanAdapter extends MogoOfferAdapter implements IWallNotifier {

	/**
	 * 磨盘积分墙初始化
	 * 
	 * @param context
	 * @param offer
	 */
	public MoPanAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			String appid = getIdOrKey(offer.key,"appid");
			String appSecretId = getIdOrKey(offer.key,"appsecretid");
			// The listener is set before startMopanWall. A missing key yields an empty id that is
			// still passed on, since getIdOrKey does not throw.
			MopanWallManager.getInstance(context).setListener(this);
			MopanWallManager.getInstance(context).startMopanWall(appid, appSecretId);
			L.i(MogoOffersUtil.ADSMOGO,"磨盘积分墙初始化");
			
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"磨盘积分墙初始化失败:"+e.getMessage());
		}
	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}
	
	/**
	 * 查询积分，结果通过回调返回
	 * @param context
	 * @return 直接返回 0
	 */
	@Override
	public long getPoints(Context context,int orientation) {
		
		try {
			// Uses the construction context to fetch the singleton; the result comes back in
			// onSuccessGetScores or onFailGetScores.
			MopanWallManager.getInstance(this.context).getScores();
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"磨盘积分墙获取积分失败:"+e.getMessage());
		}
		return 0;
	}

	/**
	 * 花积分
	 * @param context
	 * @param points
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void spendPoints(Context context, int points) {
	}
	
	/**
	 * 增加积分
	 * @param context
	 * @param points
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void addPoints(Context context, int points) {
		
	}

	@Override
	public void showOffer(Context context) {
		try {
			MopanWallManager.getInstance(this.context).showAppWall();
			L.i(MogoOffersUtil.ADSMOGO,"打开磨盘积分墙");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"磨盘积分墙打开失败:"+e.getMessage());
		}
	}

	/**
	 * Offer JSONObject 取值方法
	 */
	private String getIdOrKey(String keyJson, String key) {
		// Returns empty on bad JSON or a missing key, logging the error instead of throwing.
		String idOrKey = "";
		try {
			JSONObject mJsonobject = new JSONObject(keyJson);
			idOrKey = mJsonobject.getString(key);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "请检查您点金积分墙ID填写是否正确; " + e);
		}
		return idOrKey;
	}

	/**
	 * 释放积分墙
	 */
	@Override
	public void clear() {
		// The shared manager lets go of this adapter, and so of its context.
		MopanWallManager.getInstance(this.context).setListener(null);
		L.i(MogoOffersUtil.ADSMOGO,"释放磨盘积分墙");
	}

	public void onDismissApps() {
	}

	/**
	 * Empty: earned-score notifications do not update points; only onSuccessGetScores does.
	 */
	public void onEarnScores(String appName, String appPackageName, Integer scoreTotal) {
	}

	public void onFailAwardScores() {
	}

	public void onFailGetScores() {
		L.e(MogoOffersUtil.ADSMOGO,"磨盘积分墙查询积分失败!");
	}

	public void onFailSpendScores() {
	}

	public void onShowApps() {
	}

	public void onSuccessAwardScores(Integer scoreTotal) {
	}

	public void onSuccessGetScores(Integer score) {
		// Passes the queried score to pointChange using the construction context.
		MogoOffer.pointChange(this.context, this, offer.type, score);
		L.i(MogoOffersUtil.ADSMOGO,"磨盘积分墙获取成功："+score);
	}

	public void onSuccessSpendScores(Integer scoreTotal) {
		
	}
}
