package com.garvador.iam80s.ui.gameBottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.iam80s.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one inflated text cell with its own id, click listener and blink timer.
 */
public class SquareLayout {
	private Context mContext;
	private TextView tvInput;

	private boolean change = false;
	private boolean isTextFlick = false;
	private boolean isShowBack = true;
	private int id;

	private Timer timer = new Timer();
	private TimerTask task;

	private View mLayout;

	private OnClickListener mOnClickListener;

	public SquareLayout(Context mContext, int id, OnClickListener onClickListener) {
		this.mContext = mContext;
		this.id = id;
		this.mOnClickListener = onClickListener;
		// Inflated without a parent, so the margins below are set through explicit layout params.
		mLayout = LayoutInflater.from(mContext).inflate(
				R.layout.item_bottom_view_text_input, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 5, 5, 5);
		mLayout.setLayoutParams(params);

		tvInput = (TextView) mLayout.findViewById(R.id.tvTextinPut);
		tvInput.setOnClickListener(onClickListener);

	}

	public View getLayout() {
		return mLayout;
	}

	public TextView getTextView() {
		return tvInput;
	}

	public void setTvText(String text) {
		tvInput.setText(text);
	}

	public String getTvText() {
		return tvInput.getText().toString();
	}

	public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}

	public boolean isTextFlick() {
		return isTextFlick;
	}

	public boolean isShowBack() {
		return isShowBack;
	}

	public void setShowBack(boolean isShowBack) {
		this.isShowBack = isShowBack;
	}

	/**
	 * Alternates the text between transparent and red every 300 ms, starting after 1 ms. Only the
	 * latest task is kept in the field, so stopTextFlick cancels just that one.
	 */
	public void startTextFlick(final Activity activity) {
		task = null;
		task = new TimerTask() {

			@Override
			public void run() {
				// Timer tasks run on the timer's background thread, so color changes are posted to
				// the UI thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (change) {
							change = false;
							tvInput.setTextColor(Color.TRANSPARENT);
						} else {
							change = true;
							tvInput.setTextColor(0xffff0000);
						}
					}
				});
			}
		};
		timer.schedule(task, 1, 300);
		isTextFlick = true;
	}

	/**
	 * The timer itself stays alive, so flicking can start again. The text ends black whatever
	 * phase it was in.
	 */
	public void stopTextFlick() {
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.purge();
		}
		isTextFlick = false;

		tvInput.setTextColor(Color.BLACK);

	}

}
