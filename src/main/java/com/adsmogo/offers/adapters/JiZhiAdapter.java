/*
 * Sets up the JZADBase SDK with offer.key as the app id and launches JZADTabActivity as a
 * recommendation wall. It reports no points: getPoints returns 0 without calling
 * MogoOffer.pointChange. Spend, add and handle do nothing, and clear only logs.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;
import android.content.Intent;

import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.jzmob.appshop.views.JZADTabActivity;
import com.jzmob.common.bean.JZADBase;

import net.cavas.show.util.L;

public class JiZhiAdapter extends MogoOfferAdapter {

	public JiZhiAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			// The JZADBase object is local and not kept. Only its init calls run: image loading
			// with the application context, and data loading with the given one.
			JZADBase jzADBase = new JZADBase(context);
			jzADBase.setUid("");
			jzADBase.setAppid(offer.key);
			jzADBase.setChannelid("0");
			jzADBase.initLoadImage(context.getApplicationContext());
			jzADBase.initData(context);
			L.i(MogoOffersUtil.ADSMOGO, "极智推荐墙初始化");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "极智推荐墙初始化失败:" + e.getMessage());
		}
	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}

	/**
	 * 获取积分
	 * 
	 * @param context
	 * @return 直接返回 0
	 */
	@Override
	public long getPoints(Context context,int orientation) {
		return 0;
	}

	/**
	 * 花积分
	 * 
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
	 * 
	 * @param context
	 * @param points
	 * @deprecated
	 */
	@Override
	@Deprecated
	public void addPoints(Context context, int points) {
	}

	/**
	 * 展示推荐墙
	 * 
	 * @param context
	 */
	@Override
	public void showOffer(Context context) {
		try {
			Intent intent = new Intent();
			// Starts the activity from the construction context; the context parameter is unused.
			// Any exception from the launch is logged, not thrown.
			intent.setClass(this.context, JZADTabActivity.class);
			this.context.startActivity(intent);
			L.i(MogoOffersUtil.ADSMOGO, "打开极智推荐墙");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "极智推荐墙打开失败:" + e.getMessage());
		}
	}

	/**
	 * 释放推荐墙
	 */
	@Override
	public void clear() {
		L.i(MogoOffersUtil.ADSMOGO, "释放极智推荐墙");
	}

}
