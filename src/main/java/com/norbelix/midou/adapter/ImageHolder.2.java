package com.norbelix.midou.adapter;

import android.widget.ImageView;

/**
 * Caches the ad image view in the row's tag to skip lookups.
 */
class ImageHolder {
	ImageView image;
}
