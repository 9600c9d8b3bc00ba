/*
 * Wraps the ZkmmAppOffer SDK as a MogoOfferAdapter. The constructor gets the SDK instance for
 * offer.key and registers a listener that only logs failures. getPoints reads the total virtual
 * currency synchronously and reports it through MogoOffer.pointChange, showOffer opens the wall,
 * and clear destroys the instance. Spend, add and handle do nothing.
 */
package com.adsmogo.offers.adapters;

import android.content.Context;

import com.adsmogo.offers.MogoOffer;
import com.adsmogo.offers.obj.Offer;
import com.adsmogo.offers.util.MogoOffersUtil;
import com.zkmm.appoffer.OfferListener;
import com.zkmm.appoffer.ZkmmAppOffer;

import net.cavas.show.util.L;

/**
 * 安沃积分墙 展示配置
 * 
 */
public class AdwoOfferAdapter extends MogoOfferAdapter{

	/**
	 * Null if the constructor threw or after clear(); getPoints and showOffer then throw inside
	 * their try blocks, and the catch logs it.
	 */
	private ZkmmAppOffer appOffer;

	public AdwoOfferAdapter(Context context, Offer offer) {
		super(context, offer);
		L.i(MogoOffersUtil.ADSMOGO, "Adwo（安沃）积分墙 loaded");
		try {
			appOffer = ZkmmAppOffer.getInstance(context, offer.key);
			appOffer.setOfferListener(new OfferListener() {

				@Override
				public void onReceiveAd() {
					
				}

				@Override
				public void onFailedToReceiveAd() {
					L.e(MogoOffersUtil.ADSMOGO, "Adwo（安沃）积分墙，打开失败,两次打开需要间隔60s");
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			L.e(MogoOffersUtil.ADSMOGO, "Adwo（安沃）积分墙，初始化错误："+e.getMessage());
		}
	}

	@Override
	@Deprecated
	public void handle(Context context) {
	}
	
	/**
	 * 获取积分
	 * @param context
	 * @return 当前总积分，失败时返回 0
	 */
	@Override
	public long getPoints(Context context,int orientation) {
		L.i(MogoOffersUtil.ADSMOGO,"Adwo（安沃）积分墙 获取积分");
		// Starts at 0 so a failed read returns 0; the exception is thrown before pointChange, so
		// pointChange is skipped.
		int totalVirtual = 0;
		try {
			totalVirtual = appOffer.getTotalOfferVirtualCurrency(context);
			MogoOffer.pointChange(context, this, offer.type, totalVirtual);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "Adwo（安沃）积分墙，获取积分失败："+e.getMessage());
		}
		return totalVirtual;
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
		L.i(MogoOffersUtil.ADSMOGO,"Adwo（安沃）积分墙 展示积分墙");
		try {
			// Uses the context kept at construction, not the parameter.
			appOffer.showOffer(this.context);
		} catch (Exception e) {
			L.e(MogoOffersUtil.ADSMOGO, "Adwo（安沃）积分墙，展示失败："+e.getMessage());
		}
	}

	/**
	 * 释放积分墙
	 */
	@Override
	public void clear() {
		L.i(MogoOffersUtil.ADSMOGO,"释放安沃积分墙");
		// The null check lets clear run twice, or run after a failed constructor, without error.
		if(appOffer != null){
			appOffer.destroy();
			appOffer = null;
		}
	}

}
