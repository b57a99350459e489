/*
 * Caches one goods row's scalable image and its title, view count and price text views.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class GoodsHolder {
    ScaleImageView image;
    TextView title;
    TextView pageView;
    TextView price;
}
