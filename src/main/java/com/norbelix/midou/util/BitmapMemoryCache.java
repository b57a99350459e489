/*
 * An LruCache that measures entries in bitmap pixel bytes (row bytes times height), so maxSize is
 * a byte budget; ImageLoader gives it an eighth of the heap limit.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache {
	final ImageLoader loader;

	BitmapMemoryCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.loader = imageLoader;
	}

	protected int sizeOfBitmap(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	protected int sizeOf(Object key, Object value) {
		return this.sizeOfBitmap((String) key, (Bitmap) value);
	}
}
