// Stand-in for the Umeng social SDK (not served by any registry): a picture to share, from a resource or a copy of a bitmap.
package com.umeng.socialize.media;

import java.io.ByteArrayOutputStream;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
	private int resId;
	/** PNG copy of the bitmap, as the caller may recycle it right away. */
	private byte[] png;
	private String title;
	private String targetUrl;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public UMImage(Context context, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		png = out.toByteArray();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
