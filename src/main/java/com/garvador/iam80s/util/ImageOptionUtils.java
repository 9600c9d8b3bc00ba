/*
 * Holds three Universal Image Loader display settings. Each is built on its first request and then
 * reused, so callers share one object per style instead of building one per load.
 */
package com.garvador.iam80s.util;

import android.graphics.Bitmap;

import com.garvador.iam80s.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * All three styles show the launcher icon while loading, for an empty URI and on failure. They
 * scale to the exact target size, cache in memory and on disk, and decode as RGB_565. They differ
 * only in how the finished bitmap is drawn.
 */
public class ImageOptionUtils {

	private static DisplayImageOptions AlbumOption;
	private static DisplayImageOptions AlbumSelectedOptions;
	private static DisplayImageOptions PhotosSelectedOption;

	public static DisplayImageOptions getAlbumImageOption() {
		if (AlbumOption == null) {
			// RGB_565 takes 2 bytes a pixel instead of 4, so a 400 by 300 bitmap needs 240,000
			// bytes rather than 480,000. FadeInBitmapDisplayer(300) fades the image in over 300
			// ms.
			AlbumOption = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading()
					// 设置图片在下载期间显示的图片
					.showStubImage(R.drawable.ic_launcher)
					// 设置图片Uri为空或是错误的时候显示的图片
					.showImageForEmptyUri(R.drawable.ic_launcher)
					// 设置图片加载/解码过程中错误时候显示的图片
					.showImageOnFail(R.drawable.ic_launcher)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300))
					.build();
		}
		return AlbumOption;
	}


	public static DisplayImageOptions getLocalAlbumImageOption() {
		if (AlbumSelectedOptions == null) {
			// Instead of fading in, this style draws the bitmap with corners rounded at a radius
			// of 10 pixels.
			AlbumSelectedOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading()
					// 设置图片在下载期间显示的图片
					.showStubImage(R.drawable.ic_launcher)
					// 设置图片Uri为空或是错误的时候显示的图片
					.showImageForEmptyUri(R.drawable.ic_launcher)
					// 设置图片加载/解码过程中错误时候显示的图片
					.showImageOnFail(R.drawable.ic_launcher)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new RoundedBitmapDisplayer(10)).build();
		}
		return AlbumSelectedOptions;
	}
	
	
	public static DisplayImageOptions getPhotosSelectedOption() {
		if (PhotosSelectedOption == null) {
			// Configured exactly like the album option, so the two give the same result but remain
			// separate objects.
			PhotosSelectedOption = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading()
					// 设置图片在下载期间显示的图片
					.showStubImage(R.drawable.ic_launcher)
					// 设置图片Uri为空或是错误的时候显示的图片
					.showImageForEmptyUri(R.drawable.ic_launcher)
					// 设置图片加载/解码过程中错误时候显示的图片
					.showImageOnFail(R.drawable.ic_launcher)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300))
					.build();
		}
		return PhotosSelectedOption;
	}
}
