/*
 * Full-screen popup that shows one image from the given path over a dimmed backdrop, loaded by
 * Universal Image Loader. It closes when a finger is lifted anywhere on it.
 */
package com.garvador.iam80s.ui.gametop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garvador.iam80s.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoBigShowPopWindow extends PopupWindow {
	private Context mContext;
	private LayoutInflater inflater;
	private View view;

	private ImageView ivBigPhoto;

	private String path;

	public PhotoBigShowPopWindow(Context mContext, String path) {
		super(mContext);
		this.mContext = mContext;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.path = path;

		// findView must run before init, because init installs the inflated view and loads the
		// image into the image view that findView found.
		findView();
		init();
	}

	private void findView() {
		view = inflater.inflate(R.layout.dialog_picbig_show, null);
		ivBigPhoto = (ImageView) view.findViewById(R.id.ivBigPic);
	}

	private void init() {
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// The colour is ARGB, so alpha 0xb0 (176 of 255, about 69 percent) darkens the screen
		// behind the picture.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so only the release closes the popup.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		});

		ImageLoader.getInstance().displayImage(path, ivBigPhoto);

	}

}
