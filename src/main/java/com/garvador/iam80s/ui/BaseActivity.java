/*
 * Base activity that turns the Android lifecycle into abstract hooks: initUI runs after
 * super.onCreate, onActivityResultUI and onDestroyUI run before their super calls, and onPauseUI
 * and onResumeUI run after theirs. It also pauses the shared background music when the whole app
 * leaves the foreground and restores it on the next resume.
 */
package com.garvador.iam80s.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.garvador.iam80s.MyApplication;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Set to false only in onStop when the app is in the background; onResume uses it to restore
	 * music once.
	 */
	public boolean isActive = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResultUI(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	};

	public abstract void onActivityResultUI(int requestCode, int resultCode, Intent data);

	public abstract void onDestroyUI();

	public abstract void initUI();

	@Override
	protected void onDestroy() {
		onDestroyUI();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeUI();
		// Only after a background trip; an ordinary switch between activities leaves isActive true
		// and the music untouched.
		if (!isActive) {
			isActive = true;
			if (MyApplication.getInstance().mSoundEffect.isSetSoundRun()) {
				MyApplication.getInstance().mSoundEffect
						.setBackMusicDataSource();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping one activity while another of this app is in front does not count as going to
		// the background.
		if (!MyApplication.isAppOnForeground()) {
			isActive = false;
			MyApplication.getInstance().mSoundEffect.stopNotRelease();
		}
	}

	public abstract void onResumeUI();

	public abstract void onPauseUI();

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The id must exist in the current content view, otherwise findViewById returns null and
	 * setting the listener throws. Returns the view so callers can cast and keep it.
	 */
	public View findViewOnClick(int resId,final IOnClick onClick) {
		View view = findViewById(resId);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClick.onClick(v);
			}
		});
		return view;
	};

	public interface IOnClick {
		void onClick(View v);
	}
}
