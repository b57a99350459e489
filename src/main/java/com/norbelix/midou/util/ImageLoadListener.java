/*
 * Callbacks for BitmapDiskCache loads; onLoaded runs on the main thread.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;

public interface ImageLoadListener {
	public boolean shouldLoad(String url);

	public void onLoaded(String url, Bitmap bitmap);
}
