/*
 * Carries a bitmap, its target view and path from loading to ImageViewHandler.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** 图片加载完成后的结果对象 */
class LoadResult {
	final ImageLoader loader;
	Bitmap bitmap;
	ImageView view;
	String url;

	LoadResult(ImageLoader imageLoader) {
		this.loader = imageLoader;
	}
}
