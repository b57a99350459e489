/*
 * Plain field bag with references to one image, four text views, two buttons and an icon; it has
 * no behaviour.
 */
package com.norbelix.midou.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class GiftCardHolder {
	ScaleImageView image;
	TextView nameText;
	TextView label;
	TextView timeText;
	TextView countText;
	Button exchangeButton;
	Button detailButton;
	ImageView icon;
}
