package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache holding an image plus title, author and summary text.
 * Row view cache for MyCollectAdapter, stored as the row's tag.
 */
final class ImageTextHolder {
	ImageView image;
	TextView titleText;
	TextView authorText;
	TextView summaryText;
}
