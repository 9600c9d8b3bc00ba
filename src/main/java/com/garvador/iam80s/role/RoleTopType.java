package com.garvador.iam80s.role;

/**
 * 题目的样子
 */
public enum RoleTopType {
	/**
	 * 图片
	 */
	IMAGE, 

	/**
	 * 音乐
	 */
	MUSIC,

	/**
	 * 影片、电影
	 */
	MV, 

	/**
	 * 文字
	 */
	TEXT
}
