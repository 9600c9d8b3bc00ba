/*
 * Builds the top panel for a sound role once per instance: a category label, a fixed speaker
 * picture and a button that toggles MP3 playback through the application-wide sound effect object.
 */
package com.garvador.iam80s.ui.gametop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.util.FileUtil;
import com.garvador.iam80s.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GameMusicTopView {
	private View mView;

	/**
	 * As with the other top views, only the first call inflates the layout. Later calls return the
	 * same view even when a different role is passed in.
	 */
	public View getMusicTopView(Context mContext, final Role role) {
		if (mView == null) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.top_view_music, null);
			ImageView iv = (ImageView) mView.findViewById(R.id.musicView1);
			TextView tvCategory = (TextView) mView.findViewById(R.id.tvMusicCatory);
			tvCategory.setText(role.getCategory());
			mView.findViewById(R.id.musicPlayView1).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// A tap while nothing plays hands the role's file name and install
							// flag to the player. A tap while it plays stops it, so one button
							// serves as both play and stop.
							if (!MyApplication.getInstance().mSoundEffect
									.getMP3PlayState()) {
								LogUtil.e("role.getFileName()"+role.getFileName());
								MyApplication.getInstance().mSoundEffect.setMp3DataSource(
										role.getFileName(), role.getIsInstalled());
							} else if (MyApplication.getInstance().mSoundEffect
									.getMP3PlayState()) {
								MyApplication.getInstance().mSoundEffect.stopMP3();
							}
						}
					});
			// Every sound role shows the same asset here; only the install flag from the role goes
			// into the path lookup.
			ImageLoader.getInstance().displayImage(FileUtil.getMp3ImagePath("sound_mr.png", role.getIsInstalled()), iv);

		} 
		return mView;
	}
}
