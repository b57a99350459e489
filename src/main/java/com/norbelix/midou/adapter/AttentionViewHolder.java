/*
 * Holds the views of one attention row so a recycled row need not look them up again.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AttentionViewHolder {
	ImageView image;
	TextView nickName;
	TextView signature;
	TextView fansSum;
	TextView worksSum;
	TextView focusButton;
	TextView focusSum;
}
