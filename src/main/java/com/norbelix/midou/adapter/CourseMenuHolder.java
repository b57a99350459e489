/*
 * Holds the views of one menu course row, so CourseMenuAdapter finds them only once per inflated
 * row.
 */
package com.norbelix.midou.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class CourseMenuHolder {
	ScaleImageView projectIcon;
	TextView projectName;
	RatingBar ratingBar;
	TextView presentPrice;
	TextView originalPrice;
}
