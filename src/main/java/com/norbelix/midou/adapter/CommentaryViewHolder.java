/*
 * Caches the views of one commentary row; container, voiceImage and voiceLength form the voice
 * part, and the rest show the text and the author.
 */
package com.norbelix.midou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CommentaryViewHolder {
	View container;
	ImageView voiceImage;
	TextView voiceLength;

	TextView textCommentary;
	ImageView headIcon;
	TextView nickName;
	TextView commentaryTime;
	ImageView userMark;
}
