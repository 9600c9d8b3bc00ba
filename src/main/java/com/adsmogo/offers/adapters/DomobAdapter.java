/*
 * Wraps a DomobOfferWallManager built from offer.key; point checks and wall loading are
 * asynchronous. getPoints installs a CheckPointsListener and calls checkPoints, and the balance
 * reaches MogoOffer.pointChange only in onCheckPointsSucess. showOffer installs an AddWallListener
 * that logs open, failure and close before calling loadOfferWall. Spend, add and handle do
 * nothing, and clear only logs.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import cn.domob.offer.wall.data.DomobOfferWallErrorInfo;
import cn.domob.offer.wall.data.DomobOfferWallManager;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;

import net.cavas.show.util.L;

public class DomobAdapter extends MogoOfferAdapter {
	
	/**
	 * Stays null if the constructor threw; later calls then throw inside their try blocks, and the
	 * catch logs it.
	 */
	private DomobOfferWallManager mDomobOfferWallManager;
	
	public DomobAdapter(Context context, Offer offer) {
		super(context, offer);
		try {
			this.mDomobOfferWallManager = new DomobOfferWallManager(context, offer.key);
			L.i(MogoOffersUtil.ADSMOGO,"多盟积分墙初始化");
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"多盟积分墙初始化失败:"+e.getMessage());
		}
	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}
	
	@Override
	public long getPoints(Context context,int orientation) {
		
		try {
			// The listener is installed before checkPoints so it is in place when the result
			// arrives.
			mDomobOfferWallManager.setCheckPointsListener(new DomobOfferWallManager.CheckPointsListener() {
				
				@Override
				public void onCheckPointsSucess(int point, int consumed) {
					// Uses the outer adapter's construction context, not the getPoints parameter;
					// the consumed count is ignored.
					MogoOffer.pointChange(DomobAdapter.this.context, DomobAdapter.this, DomobAdapter.this.offer.type, point);
					L.i(MogoOffersUtil.ADSMOGO,"多盟积分墙获取积分成功，score:"+point);
				}
				
				@Override
				public void onCheckPointsFailed(DomobOfferWallErrorInfo mDomobOfferWallErrorInfo) {
					L.e(MogoOffersUtil.ADSMOGO,"多盟积分墙获取积分失败:"+mDomobOfferWallErrorInfo.toString());
				}
			});
			L.i(MogoOffersUtil.ADSMOGO,"多盟积分墙获取积分");
			mDomobOfferWallManager.checkPoints();
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"多盟积分墙获取积分失败:"+e.getMessage());
		}
		// Always 0: the real balance arrives later through the listener.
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
			mDomobOfferWallManager.setAddWallListener(new DomobOfferWallManager.AddWallListener() {
				@Override
				public void onAddWallSucess() {
					L.i(MogoOffersUtil.ADSMOGO,"多盟积分墙打开成功");
				}

				@Override
				public void onAddWallFailed(DomobOfferWallErrorInfo errorInfo) {
					L.e(MogoOffersUtil.ADSMOGO,"多盟积分墙打开失败:"+errorInfo.toString());
				}

				@Override
				public void onAddWallClose() {
					L.i(MogoOffersUtil.ADSMOGO,"多盟积分墙关闭");
				}
			});
			// The wall opens from loadOfferWall; the context parameter is unused.
			mDomobOfferWallManager.loadOfferWall();
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO,"多盟积分墙打开失败:"+e.getMessage());
		}
	}

	/**
	 * 释放积分墙
	 */
	@Override
	public void clear() {
		L.i(MogoOffersUtil.ADSMOGO,"释放多盟积分墙");
	}

}
