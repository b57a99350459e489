/*
 * Caches a row's name and price text views.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

final class TwoTextViewHolder {
    TextView nameView;
    TextView priceView;
}
