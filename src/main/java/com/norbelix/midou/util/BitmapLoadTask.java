/*
 * Runs on BitmapDiskCache's pool: it uses the disk copy if present, otherwise loads through the
 * imported BitmapLoader, scaling only when both width and height are positive, then saves the
 * result and posts ResultDeliveryTask to the main thread.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;

import com.base.image.loader.BitmapLoader;

class BitmapLoadTask implements Runnable {

	final BitmapDiskCache outer;
	final ImageLoadListener listener;
	final String url;
	final int width;
	final int height;
	Bitmap bitmap;

	BitmapLoadTask(BitmapDiskCache bitmapDiskCache,
			ImageLoadListener listener, String url, int width, int height) {
		this.outer = bitmapDiskCache;
		this.listener = listener;
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public void run() {
		// When shouldLoad returns true, the task ends without loading anything or notifying the
		// listener.
		if (!this.listener.shouldLoad(this.url)) {
			bitmap = this.outer.getCachedBitmap(this.url);
			if (bitmap == null) {
				if (width > 0 && height > 0) {
					bitmap = BitmapLoader.loadScaledBitmap(url, width, height,
							true);
					outer.saveBitmap(url, bitmap);
				} else {
					bitmap = BitmapLoader.loadBitmap(url);
					outer.saveBitmap(url, bitmap);
				}
			}
			outer.mainHandler.post(new ResultDeliveryTask(this));
		}
	}
}
