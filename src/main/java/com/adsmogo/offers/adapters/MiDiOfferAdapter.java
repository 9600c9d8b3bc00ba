/*
 * Bridges the static AdWall SDK by passing the adapter itself as the notifier for its calls. The
 * constructor reads ProductId and PasswordId from offer.key JSON and calls AdWall.init. getPoints
 * passes this to AdWall.getPoints and returns 0; the balance arrives later in onReceivePoints,
 * which forwards it to MogoOffer.pointChange. showOffer passes this to showAppOffers. The other
 * notifier callbacks are empty, spend, add and handle do nothing, and clear only logs.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;

import net.cavas.show.util.L;
import net.miidiwall.SDK.AdWall;
import net.miidiwall.SDK.IAdWallAwardPointsNotifier;
import net.miidiwall.SDK.IAdWallGetPointsNotifier;
import net.miidiwall.SDK.IAdWallShowAppsNotifier;
import net.miidiwall.SDK.IAdWallSpendPointsNotifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：米迪积分墙
 * 
 * 描述：米迪积分墙 展示配置
 *
 */
public class MiDiOfferAdapter extends MogoOfferAdapter implements IAdWallShowAppsNotifier,IAdWallGetPointsNotifier,IAdWallAwardPointsNotifier,IAdWallSpendPointsNotifier {

	/**
	 * 米迪积分墙构造方法初始化
	 * 
	 * @param context
	 * @param offer
	 */
	public MiDiOfferAdapter(Context context, Offer offer) throws JSONException {
		super(context, offer);
		L.i(MogoOffersUtil.ADSMOGO, "midi积分墙 loaded");
		try {
			JSONObject obj = new JSONObject(offer.key);
			String productID = obj.getString("ProductId");
			String passwordID = obj.getString("PasswordId");
			AdWall.init(context, productID, passwordID);
		} catch (Throwable e) {
			L.e(MogoOffersUtil.ADSMOGO,"midi积分墙 初始化失败：" + e.getMessage()); 
		}
		
	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}
	
	/**
	 * 获取积分
	 * @param context
	 * @return 直接返回 0
	 */
	@Override
	public long getPoints(Context context,int orientation) {
		L.i(MogoOffersUtil.ADSMOGO,"midi积分墙 获取积分");
		try {
			AdWall.getPoints(this);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"midi积分墙 获取积分失败："+e.getMessage());
		}
		// Returns before the callback runs, so callers must take the balance from pointChange.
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

	/**
	 * midi展示积分墙
	 */
	@Override
	public void showOffer(Context context) {
		L.i(MogoOffersUtil.ADSMOGO,"midi积分墙 展示积分墙");
		try {
			AdWall.showAppOffers(this);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"midi积分墙 展示积分墙失败"+e.getMessage());
		}
	}

	@Deprecated
	public void onFailSpendPoints() {
		
	}

	/**
	 * The award, receive-failure, dismiss and show callbacks are empty; only onReceivePoints below
	 * does work.
	 */
	public void onFailAwardPoints() {
		
	}

	public void onFailReceivePoints() {
		
	}

	public void onDismissApps() {
		
	}

	public void onShowApps() {
		
	}

	@Override
	public void clear() {
		L.i(MogoOffersUtil.ADSMOGO,"释放 midi积分墙");
	}

	public void onSpendPoints(String currencyName, Integer points) {
		
	}

	public void onAwardPoints(String currencyName, Integer points) {

	}

	public void onReceivePoints(String currencyName, Integer points) {
		// The only callback that acts. currencyName is ignored, and the construction context is
		// used.
		MogoOffer.pointChange(context, this, offer.type, points);
	}
	
}
