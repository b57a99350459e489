/*
 * Caches the icon, date, finished label, action button and view count of one activity row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NamingActivityViewHolder{
	ImageView iconView;
	TextView dateView;
	TextView finishView;
	TextView attendButton;
	TextView viewCountView;
}
