/*
 * Lists the ad sources that AdvertiseManage.getAdv can choose from.
 */
package com.garvador.iam80s.manage;

public enum AdvEnum {
	/**
	 * 广告集合平台
	 */
	ADSMOGO;
	
}
