/*
 * Wraps DianJinPlatform, whose calls are all static. The constructor parses offer.key as JSON for
 * AppId and AppKey, initializes the platform and hides its floating view. getPoints reads the
 * balance and reports it through MogoOffer.pointChange, showOffer opens the wall, and clear calls
 * destory on the platform. Spend, add and handle do nothing.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.bodong.dianjinweb.DianJinPlatform;

import net.cavas.show.util.L;

import org.json.JSONObject;

/**
 * 名称：点金积分墙
 * 
 * 描述：点金积分墙 展示配置
 * 
 */
public class DianJinOfferAdapter extends MogoOfferAdapter {
	
	/**
	 * 点金积分墙初始化
	 * 
	 * @param context
	 * @param offer
	 */
	public DianJinOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		L.i(MogoOffersUtil.ADSMOGO, "金积分墙 loaded");
		try {
			// When AppId is missing, getIdOrKey returns its empty default and parseInt throws
			// NumberFormatException; the catch logs it, so initialize is skipped.
			int appid = Integer.parseInt(getIdOrKey(offer.key, "AppId"));
			String appkey = getIdOrKey(offer.key, "AppKey");
			DianJinPlatform.initialize(context, appid, appkey);
			DianJinPlatform.hideFloatView(context);  // 隐藏悬浮窗
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "请检查您点金积分墙初始化失败:" + e.getMessage());
		}

	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}
	
	/**
	 * 显示余额
	 * @param context
	 * @return 直接返回 0
	 */
	@Override
	public long getPoints(Context context,int orientation) {
		L.i(MogoOffersUtil.ADSMOGO,"点金 获得 当前积分");
		long point = DianJinPlatform.getBalance(context);
		// The long balance is narrowed to int for pointChange. The method itself returns 0, so
		// callers get the balance only through pointChange.
		MogoOffer.pointChange(context, this, offer.type, (int)point);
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
	 * 展示积分墙
	 * @param context
	 */
	@Override
	public void showOffer(Context context) {
		L.i(MogoOffersUtil.ADSMOGO,"点金 展示积分墙");
		try {
			DianJinPlatform.showOfferWall(context);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "点金 展示积分墙失败："+e.getMessage());
		}
	}

	/**
	 * Offer JSONObject 取值方法
	 */
	public String getIdOrKey(String keyJson, String key) {
		// Stays empty when keyJson is not valid JSON or lacks the key, since both throw inside the
		// try and the catch only logs.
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
		DianJinPlatform.destory(context);
		L.i(MogoOffersUtil.ADSMOGO,"释放点金积分墙");
	}
}
