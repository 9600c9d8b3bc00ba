/*
 * Holds fixed game and storage values: gold costs and rewards, the energy limit and its recovery
 * time, and the daily load count. It also gives the SD-card data paths and the field names of
 * parsed question records. LoadFileManage stores downloaded zips and their extracted folders under
 * FILE_PATH, which holds the same path as SD_Path.
 */
package com.garvador.iam80s.manage;

public class Const {
	/**
	 * 友盟分享描述
	 */
	public static final String DESCRIPTOR = "友盟分享";
	public static final String contentUrl="";
	/**
	 * Unlike the other numbers this one is not final, so it can be changed at runtime.
	 */
	public static int MAX_BARRIER = 58;
	public static final int HP = 5;

	public static final String LINE_STRING = "";
	public static final String APPID = "";//App ID


	/**
	 * Holds the same file name as LoadFileManage.DATA_PLIST, which LoadFileManage uses instead of
	 * this constant.
	 */
	public static final String FILE="data.plist";
	/**
	 * SD卡目录 
	 */
	public static final String SD_Path = "/mnt/sdcard/afb/im80s/data";
	/**
	 * SD卡文件目录 
	 */
	public static final String FILE_PATH = "/mnt/sdcard/afb/im80s/data";
	/**
	 * 本地资源地址
	 */
	public static final String Assets_Path = "assets://";
	/**
	 * 本地资源地址
	 */
	public static final String Drawable_Path = "drawable://";
	/**
	 * 每日加载的记录条数
	 */
	public static final int NUM = 200;

	/**
	 * 复活截取的金币数量
	 */
	public static final int ASK_GOLD=90;
	/**
	 * 提示截取的金币数量
	 */
	public static final int TS_GOLD=30;

	/**
	 * 购买体力点金币数量
	 */
	public static final int Buy_HP_Gold=150;

	/**
	 * 每天奖励的金币数
	 */
	public static final int DAY_1=50;
	/**
	 * Daily rewards rise by 50 per day, from DAY_1 = 50 to DAY_5 = 250, giving five steps that
	 * match MAX_JL_DAY = 5.
	 */
	public static final int DAY_2=100;
	public static final int DAY_3=150;
	public static final int DAY_4=200;
	public static final int DAY_5=250;

	/**
	 * 金币奖励截取的金币数量
	 */
	public static final int JL_GOLD=3;

	/**
	 * 最多记录的有金币奖励的天数
	 */
	public static final int MAX_JL_DAY=5;

	/**
	 * 体力恢复时间(300)S
	 */
	public static final int EnergyCD_TIME = 300;

	public static final String PARSE_KEY_Category = "Category";
	
	public static final String PARSE_KEY_ShowType = "ShowType";

	public static final String PARSE_KEY_Description = "Description";

	public static final String PARSE_KEY_Question = "Question";

	public static final String PARSE_KEY_Options = "Options";

	public static final String PARSE_KEY_Answer = "Answer";

	public static final String PARSE_KEY_FileName = "FileName";


}
