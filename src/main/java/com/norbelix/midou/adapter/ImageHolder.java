package com.norbelix.midou.adapter;

import android.widget.ImageView;

/**
 * Row view cache holding a single image view.
 */
final class ImageHolder {
	ImageView image;
}
