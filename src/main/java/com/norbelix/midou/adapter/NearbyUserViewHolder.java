/*
 * Holds the ten views of one nearby-user row, looked up once by NearbyUserAdapter and reused
 * through the row's tag.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NearbyUserViewHolder{
	ImageView avatarView;//头像
	TextView nameView;//用户名
	TextView contentView;
	TextView attentionView;//关注数
	TextView signView;//签名
	TextView praiseView;//被赞次数
	TextView fansView;//粉丝数
	TextView attentionTextView;
	ImageView teacherImageView;
	TextView distanceView;
}
