/*
 * Caches the image, title, summary, page-view and author views of one information row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NamingInformationViewHolder{
	ImageView titleImageView;
	TextView titleView;
	TextView summaryView;
	TextView viewCountView;
	TextView authorView;
}
