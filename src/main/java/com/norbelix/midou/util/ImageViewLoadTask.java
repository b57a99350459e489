/*
 * Runs on the pool: sizes the view, decodes a sampled bitmap, caches it and sends the cached entry
 * to uiHandler.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageViewLoadTask implements Runnable {
	final ImageLoader loader;
	final ImageView view;
	final String url;

	ImageViewLoadTask(ImageLoader imageLoader, ImageView imageView, String url) {
		this.loader = imageLoader;
		this.view = imageView;
		this.url = url;
	}

	public void run() {
		ImageSize size = this.loader.getImageViewSize(this.view);
		int width = size.width;
		int height = size.height;
		Bitmap bitmap = this.loader.decodeSampledBitmap(this.url, width, height);
		this.loader.addBitmapToMemory(this.url, bitmap);
		LoadResult result = new LoadResult(loader);
		// If a bitmap was already cached under this path, that one is sent instead.
		result.bitmap = this.loader.getBitmapFromMemory(this.url);
		result.view = this.view;
		result.url = this.url;
		Message msg = Message.obtain();
		msg.obj = result;
		this.loader.uiHandler.sendMessage(msg);
		// Releasing the permit lets TaskDispatchHandler resume dispatching if it was waiting.
		this.loader.poolSemaphore.release();
	}
}
