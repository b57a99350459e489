/*
 * Caches the child views of a course row for CourseAdapter2, so a recycled row is bound without
 * new findViewById calls.
 */
package com.norbelix.midou.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class CourseViewHolder {
	ScaleImageView coverImage;
	TextView titleView;
    RatingBar ratingBar;
    LinearLayout priceLayout;
    /**
     * Drawn with strike-through and given the market price by CourseAdapter2.
     */
    TextView presentPriceView;
    TextView originalPriceView;
    LinearLayout placesLayout;
    TextView placesView;
    TextView surplusView;
    TextView schoolNameView;
    TextView pageCountView;

}
