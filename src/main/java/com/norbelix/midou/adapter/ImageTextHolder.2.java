package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for MyCollectAdapter, stored as the row's tag.
 */
final class ImageTextHolder {
    ImageView image;
    TextView titleText;
    TextView summaryText;
    TextView authorText;
}
