/*
 * Mutable width and height pair filled in by ImageLoader.getImageViewSize.
 */
package com.norbelix.midou.util;

/** 用于封装ImageView 宽度和高度 */
class ImageSize {
	final ImageLoader loader;
	int width;
	int height;

	ImageSize(ImageLoader imageLoader) {
		this.loader = imageLoader;
	}
}
