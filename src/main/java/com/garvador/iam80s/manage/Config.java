/*
 * Holds key names for configuration entries such as ad IDs, feature switches, share texts, energy
 * timing, question totals and the resource version, not the values themselves. Most key strings
 * repeat the field name, but some differ. For example, BannerOpen_KEY maps to "BannerSwitch1" and
 * KEY_ASK_GOLD maps to "key_Ask_Number", so look up the string itself and not the field name.
 */
package com.garvador.iam80s.manage;

/**
 * Has only constants and is never instantiated in this code.
 */
public class Config {
	/**
	 * 谷歌广告ID
	 */
	public static final String GoogleAdKey = "GoogleAdKey";
	/**
	 * 谷歌全屏广告ID
	 */
	public static final String GoogleAdKey2 = "GoogleAdKey2";
	/**
	 * 芒果积分墙ID
	 */
	public static final String Key_MogoID_KEY = "Key_MogoID";
	/**
	 * 广告条开关
	 */
	public static final String BannerOpen_KEY = "BannerSwitch1";
	/**
	 * 全屏广告开关
	 */
	public static final String FullScreenOpen_KEY = "FullScreenSwitch1";
	/**
	 * 积分墙开关
	 */
	public static final String ADWallIsOpen_KEY = "ADWallIsOpen";
	/**
	 * 评论开关
	 */
	public static final String CommentIsOpen_KEY = "CommentIsOpen";
	/**
	 * 推荐分享的正文内容
	 */
	public static final String k_ShareRecommendContent_KEY = "k_ShareRecommendContent";
	/**
	 * 帮忙分享的正文内容
	 */
	public static final String k_ShareHelpContent_KEY = "k_ShareHelpContent";

	/**
	 * 体力CD时间配置
	 */
	public static final String k_EnergyCD_KEY = "k_EnergyCD";


	/**
	 * 更新天数配置
	 */
	public static final String UpdateDayCount_KEY = "UpdateDayCount";
	
	/**
	 * 帮忙分享成功提示文本内容配置
	 */
	public static final String k_TipsSucess_KEY = "k_TipsSucess";
	/**
	 * 题目总数
	 */
	public static final String TotalQuestionNum_KEY = "TotalQuestionNum";
	/**
	 * 广告条每刷新N次出现广告
	 */
	public static final String BannerCount = "BannerCount";
	/**
	 * 全屏广告每刷新N次出现广告
	 */
	public static final String FullScreenCount = "FullScreenCount";
	/**
	 * 分享赢金币,key
	 */
	public static final String KEY_ASK_GOLD="key_Ask_Number";
	/**
	 * 好评赢金币,key
	 */
	public static final String KEY_JI_GOLD="key_JI_Number";
	/**
	 * 提示金币,key
	 */
	public static final String KEY_TS_GOLD="key_Ts_Number";
	/**
	 * 版本号
	 */
	public static final String ResVersion_KEY = "ResVersion";
	/**
	 * 下载App地址
	 */
	public static final String AppStoreDownloadUrl = "AppStoreDownloadUrl";

}
