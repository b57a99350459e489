package com.norbelix.midou.adapter;

import android.widget.ImageView;

/**
 * Row view cache holding a single image view.
 * Caches the ad image view in the row's tag to skip lookups.
 */
final class ImageHolder {
	ImageView image;
}
