/*
 * Video view whose size ignores the layout's measure specs and always takes the static WIDTH and
 * HEIGHT; both are 0 until some caller sets them.
 */
package com.garvador.iam80s.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 按屏幕大小全屏显示的视频控件
 */
public class MyVideoView extends VideoView {
	public static int WIDTH;
	public static int HEIGHT;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(WIDTH, HEIGHT);
	}
}
