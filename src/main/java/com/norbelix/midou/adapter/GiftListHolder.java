/*
 * Caches the views of one gift list row: a scalable icon, five text views and the exchange button.
 */
package com.norbelix.midou.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class GiftListHolder {
    ScaleImageView image;
    TextView name;
    TextView score;
    TextView sumNumber;
    TextView price;
    Button exchangeButton;
    TextView pageView;
}
