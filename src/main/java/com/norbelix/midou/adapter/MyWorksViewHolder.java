/*
 * Caches the image, date, line, type and title views of a works row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyWorksViewHolder{
	ImageView imageView;
	TextView dateView;
	TextView lineView;
	TextView typeView;
	TextView titleView;
}
