/*
 * Key names for the values the game keeps in SharedPreferences. The store's file name is this
 * class's canonical name, so renaming or moving the class makes readers open a different store.
 */
package com.garvador.iam80s.util;

public class Preferences
{
	public static final String SHARED_PREF_NAME = Preferences.class.getCanonicalName();//SharedPreferences文件名
	public static final String KEY_BARRIER = "current_barrier";						//当前关卡
	public static final String KEY_OWN_COINS = "current_ownCoins";					//当前拥有金币数
	public static final String KEY_HP = "hp";											//当前生命值
	/**
	 * The key text begins with a space, which is part of the key, so reads and writes must use
	 * this constant to match.
	 */
	public static final String KEY_HP_CZHT = " hp_czht";								//当前恢复的HP时长
	public static final String KEY_HP_TIME = "hp_tim";									//当前剩余恢复时间
	public static final String KEY_LOGINTIMES = "login_times";						//当前登录次数
	public static final String KEY_ISFIRST_LOGIN = "is_firstLogin";					//是否为第一次登录
	public static final String KEY_TODAY_IS_GET = "today_is_get";						//今日是否已领取
	
	public static final String KEY_LASTLOGIN_Y="lastLogin_Y";//本次登陆Y
	public static final String KEY_LASTLOGIN_M="lastLogin_M";//本次登陆M
	public static final String KEY_LASTLOGIN_D="lastLogin_D";//本次登陆D
	
	
	public static final String KEY_HADCOMMENT="had_comment";//已经评论
	
	public static final String KEY_SET_EFFECT = "set_sound";//音乐效果
}
