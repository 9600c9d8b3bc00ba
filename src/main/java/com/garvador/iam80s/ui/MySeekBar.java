/*
 * Keeps all SeekBar behaviour and has only the constructor used when the bar is inflated from a
 * layout.
 */
package com.garvador.iam80s.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 体力恢复进度条
 */
public class MySeekBar extends SeekBar {

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
