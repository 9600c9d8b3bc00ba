/*
 * Builds the top panel for an image role once per instance: a category label and the role's
 * picture, loaded by Universal Image Loader. Tapping the picture opens the same file in a
 * full-screen popup.
 */
package com.garvador.iam80s.ui.gametop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.iam80s.R;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GameImageTopView {
	private View mView;
	/**
	 * Only the first call inflates the layout. Later calls return the cached view and ignore the
	 * context and role passed in, so a different role needs a new instance.
	 */
	public View getTopView(final Context context, final Role role) {
		if (mView == null) {
			mView = LayoutInflater.from(context).inflate(R.layout.top_view_image,
					null);
			ImageView iv = (ImageView) mView.findViewById(R.id.imageView1);
			TextView tvCategory = (TextView) mView.findViewById(R.id.tvImageCatory);
			tvCategory.setText(role.getCategory());
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new PhotoBigShowPopWindow(context, FileUtil.getImagePath(role.getFileName(), role.getIsInstalled())).showAtLocation(
							v, Gravity.CENTER, 0, 0);
				}
			});
			ImageLoader.getInstance().displayImage(FileUtil.getImagePath(role.getFileName(), role.getIsInstalled()), iv);
		} 
		return mView;
	}
}
