/*
 * Caches the avatar, nickname and prize status views of one winner row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class WinnerViewHolder {
	ImageView icon;
	TextView nickName;
	TextView prizeStatus;
}
