/*
 * Runs on the thread whose looper was current when displayImage first created it, and applies a
 * LoadResult only if the view's tag still equals its path.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageViewHandler extends Handler {
	final ImageLoader loader;

	ImageViewHandler(ImageLoader imageLoader) {
		this.loader = imageLoader;
	}

	public void handleMessage(Message msg) {
		LoadResult result = (LoadResult) msg.obj;
		ImageView imageView = result.view;
		Bitmap bitmap = result.bitmap;
		String pathName = result.url;
		if (imageView.getTag().toString().equals(pathName)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
