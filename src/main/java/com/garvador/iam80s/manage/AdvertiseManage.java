/*
 * Maps an AdvEnum value to an IAdv implementation and defines the ad operations callers use: offer
 * wall, banner, interstitial and gold update.
 */
package com.garvador.iam80s.manage;

import android.app.Activity;
import android.widget.TextView;

public class AdvertiseManage {

	/**
	 * 获取广告详情提供API
	 * @param advEnum
	 */
	public static IAdv getAdv(final AdvEnum advEnum) {
		// Any enum value without a case leaves mAdv null and the caller gets null back; ADSMOGO
		// always returns the Advertise singleton.
		IAdv mAdv = null;
		switch (advEnum) {
		case ADSMOGO:
			mAdv = Advertise.getInstance();
			break;
		default:
			break;
		}
	
		return mAdv;
	}


	/**
	 * IAdv 广告API规则
	 *
	 */
	public interface IAdv {
		/**
		 * 展示积分墙
		 */
		void showWall(final Activity context);

		/**
		 * 销毁积分墙
		 * @param activity
		 */
		void destroyWall(final Activity activity);

		/**
		 * 初始化积分墙
		 * @param activity
		 */
		void initAdvConfig(final Activity activity);

		/**
		 * 展示横幅广告
		 * @param activity
		 */
		void showAdv(final Activity activity);

		/**
		 * 销毁横幅广告
		 */
		void destroyAdv();

		/**
		 * 展示插屏广告
		 * @param activity
		 */
		void showAllAdv(final Activity activity);

		/**
		 * 更新Score
		 * @param activity
		 */
		void updateGold(final Activity activity,final TextView tv);

		/**
		 * 初始化插屏广告
		 * @param activity
		 */
		void initAdvAllConfig(final Activity activity);
		
		
	}

}
