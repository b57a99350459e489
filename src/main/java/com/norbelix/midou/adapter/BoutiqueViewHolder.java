/*
 * Caches a Boutique row's banner image, title and page-view count views.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BoutiqueViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView viewCountView;
}
