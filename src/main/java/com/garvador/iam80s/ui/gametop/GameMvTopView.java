/*
 * Builds the top panel for a video role once per instance: a category label, a thumbnail taken
 * from the video file, and a play button that hands the file path to the video player screen.
 */
package com.garvador.iam80s.ui.gametop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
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

public class GameMvTopView {
	private View mView;

	public View getMvTopView(final Activity mContext,final Role role) {
		if (mView == null) {
			mView = LayoutInflater.from(mContext).inflate(R.layout.top_view_mv,
					null);
			ImageView iv = (ImageView) mView.findViewById(R.id.mvView1);
			ImageView ivPlay = (ImageView) mView.findViewById(R.id.mvPlayView1);
			TextView tvCategory = (TextView) mView.findViewById(R.id.tvMvCatory);
			tvCategory.setText(role.getCategory());
			// One path serves both the thumbnail and playback. It is final so that the click
			// listener below can capture it.
			final String videoPath = FileUtil.getMvImagePath(role.getFileName(), role.getIsInstalled());
			
			ivPlay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MyApplication.gotoVideoPlay(mContext, videoPath);
				}
			});
			LogUtil.e("role.getFileName()"+role.getFileName());
			LogUtil.e("videoPath"+videoPath);
			// With a null path the thumbnail step is skipped, and the image view keeps whatever
			// the layout gives it.
			if(videoPath!=null){
				// The thumbnail is requested at 400 by 300 as the MediaStore mini kind.
				Bitmap bm = FileUtil.getVideoThumbnail(videoPath, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND);
				iv.setImageBitmap(bm);
			}
		}
		return mView;
	}
}
