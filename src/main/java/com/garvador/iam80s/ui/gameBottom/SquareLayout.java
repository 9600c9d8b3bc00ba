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

	private Timer timer;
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
	 * Alternates the text between transparent and red every 300 ms, starting after 1 ms. The timer
	 * is made here when there is none, and stopTextFlick cancels it with every task on it.
	 */
	public void startTextFlick(final Activity activity) {
		task = new TimerTask() {

			@Override
			public void run() {
				// Timer tasks run on the timer's background thread, so color changes are posted to
				// the UI thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (!isTextFlick) {
							return;
						}
						if (change) {
							change = false;
							tvInput.setTextColor(Color.TRANSPARENT);
						} else {
							change = true;
							tvInput.setTextColor(Color.RED);
						}
					}
				});
			}
		};
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(task, 1, 300);
		isTextFlick = true;
	}

	/**
	 * The timer and its thread end here; startTextFlick makes a new one. The text ends black
	 * whatever phase it was in, and a color change already posted is skipped.
	 */
	public void stopTextFlick() {
		if (task != null) {
			task.cancel();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		isTextFlick = false;

		tvInput.setTextColor(Color.BLACK);

	}

}
