/*
 * Holds the views of both halves of a mail row, the parent entry with its avatar and the child
 * line, for MessageAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MessageHolder {
	LinearLayout parentLayout;
	LinearLayout childLayout;
	ImageView userIcon;
	TextView nickName;
	TextView nikeName1;
	TextView content1;
	TextView content;
	TextView date1;
	TextView date;
}
