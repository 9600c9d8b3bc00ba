/*
 * Holds app-wide settings as public static fields that any class can read or overwrite at runtime.
 * The numeric ones start from Const defaults or fixed literals, and toStr writes several of them
 * to the log through LogUtil.e.
 */
package com.garvador.iam80s.role;

import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.util.LogUtil;

public class NetConfig {

	public static String AppStoreDownloadUrl;
	public static String k_ShareRecommendContent;
	
	public static String GoogleAdKey;
	public static String GoogleAdKey2;
	
	public static String k_TipsSucess;
	
	public static int Line_TS_Number = Const.TS_GOLD;
	public static int Line_ASK_Number = Const.ASK_GOLD;
	public static int Line_JL_Number = Const.JL_GOLD;

	

	public static int TotalQuestionNum = 0;
	public static String Key_MogoID;
	public static String ResVersion;
	
	public static String ADWallIsOpen="0";
	public static String BannerOpen = "0";
	public static String FullScreenOpen ="0";
	
	
	/**
	 * Energy recovery cooldown, 300 seconds.
	 */
	public static int k_EnergyCD = Const.EnergyCD_TIME;
	/**
	 * Read by NextGameActivity as pass % FullScreenCount == 0. With 5, the full-screen ad follows
	 * levels 5, 10 and 15, and a zero here would throw ArithmeticException.
	 */
	public static int FullScreenCount = 5;			//插屏广告展示频率  分母
	/**
	 * Divisor for GameActivity's banner check, _barrier % BannerCount == 0. With 3, the banner
	 * shows on levels 3, 6 and 9, so this must not be zero.
	 */
	public static int BannerCount = 3;

	public static String UpdateDayCount;

	public static void toStr(){
		LogUtil.e("广告开关="+ADWallIsOpen
				+"  游戏通过后还有多少天更新 ="+UpdateDayCount
				+"  资源升级包下载地址="+ResVersion
				+"  通关后，题库更新提示="+k_TipsSucess
				+"  体力恢复CD="+k_EnergyCD
				+"  分享推荐的内容 ="+k_ShareRecommendContent
				+" 芒果积分墙的ID="+Key_MogoID
				+" 广告条显示几率="+BannerCount
				+" 全屏广告显示几率="+FullScreenCount);
	}
}
