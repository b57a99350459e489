/*
 * Caches the avatar, nickname, both follow buttons and the focus and fans count views of an
 * AttentionAdapter row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FansViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView followButton;
    TextView followedButton;
    TextView focusCountView;
    TextView fansCountView;
}
