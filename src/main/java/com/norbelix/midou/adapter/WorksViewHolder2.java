/*
 * Caches the views of one works card for WorksAdapter; both images are ScaleImageView, whose sizes
 * getView sets on every bind.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class WorksViewHolder2 {
	ScaleImageView photograph;
	ScaleImageView headIcon;
	TextView nickName;
	TextView age;
	TextView okTimes;
	ImageView praise;
	TextView type;
	TextView title;
}
