/*
 * Builds a new half-second fade-in on every call, from fully transparent to fully opaque.
 */
package com.garvador.iam80s.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 界面动画
 */
public class AnimUtil {

	/**
	 * 渐显
	 */
	public static Animation show() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(500);
		return animation;
	}
}
