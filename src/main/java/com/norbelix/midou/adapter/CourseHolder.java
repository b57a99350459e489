/*
 * Caches the child views of one course row, so CourseAdapter looks them up only when the row is
 * first inflated.
 */
package com.norbelix.midou.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class CourseHolder {
	ScaleImageView courseImage;
	TextView courseTitle;
	RatingBar ratingBar;
	LinearLayout priceLayout;
	TextView presentPrice;
	TextView originalPrice;
	LinearLayout placesLayout;
	TextView places;
	TextView surplus;
	TextView schoolName;
	TextView pageView;
	TextView see;
}
