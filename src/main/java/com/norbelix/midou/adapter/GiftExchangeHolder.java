/*
 * Caches one exchange row's head image and its three text views.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftExchangeHolder {
	ImageView image;
	TextView name;
	TextView gift;
	TextView number;
}
