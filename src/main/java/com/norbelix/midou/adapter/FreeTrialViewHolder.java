/*
 * Caches the cover, title, places and remaining-count views of a free-trial row.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class FreeTrialViewHolder {
	ScaleImageView coverImage;
	TextView titleView;
    TextView placesView;
    TextView surplusView;

}
