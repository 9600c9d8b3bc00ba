/*
 * Helpers that work out where game media lives and move bytes onto disk. Image paths point either
 * into the bundled assets or at a downloaded file. A bundled video is copied once into the cache
 * directory so that a player can read it by path. copy and makeFileParent back that copy and also
 * ZipUtil's unpacking.
 */
package com.garvador.iam80s.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.manage.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件、图片路径和截图
 */
public class FileUtil {

	/**
	 * 当前界面的截图
	 */
	public static Bitmap takeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's current size; before the first layout that size is 0
		// by 0, and createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * ImageLoader显示的图片地址：1 为assets中自带的，0 为下载的文件
	 */
	public static String getImagePath(String fileName, int isInstalled) {
		if (1 == isInstalled) {
			return Const.Assets_Path + fileName;
		}
		return "file://" + fileName;
	}

	/**
	 * 音乐题的图标，随安装包自带
	 */
	public static String getMp3ImagePath(String name, int isInstalled) {
		return Const.Assets_Path + name;
	}

	/**
	 * 视频的文件路径：assets中自带的视频先复制到缓存目录，下载的视频就是文件本身
	 */
	public static String getMvImagePath(String fileName, int isInstalled) {
		if (1 != isInstalled) {
			return fileName;
		}
		// The cached copy keeps the asset's name, so the copy happens only while that file is
		// absent; later calls return the existing path.
		File file = new File(MyApplication.getContext().getCacheDir(), fileName);
		try {
			if (!file.exists()) {
				copy(MyApplication.getContext().getAssets().open(fileName), file);
			}
		} catch (IOException e) {
			LogUtil.e("复制视频失败=" + e.toString());
			// A null result tells the caller there is no playable path.
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * 视频缩略图，没有时为null
	 */
	public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
		if (bitmap != null) {
			// This scales and centre-crops the frame to the requested size, and the recycle option
			// frees the full-size frame.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/**
	 * 把in写到file中，写完关闭in，出错时也关闭
	 */
	public static void copy(InputStream in, File file) throws IOException {
		makeFileParent(file);
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] data = new byte[1024];
			int index;
			// read returns -1 at the end of the stream, and only the count actually read is
			// written, so a short last chunk is not padded.
			while ((index = in.read(data)) != -1) {
				out.write(data, 0, index);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/**
	 * 创建文件的上级目录
	 */
	public static void makeFileParent(File file) {
		File parent = file.getParentFile();
		// A file with no parent is a bare relative name and needs no folder; mkdirs' result is
		// ignored, so a failure shows only when the stream is opened.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
	}
}
