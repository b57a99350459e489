/*
 * Child views common to all three topic row layouts, cached by TopicListAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

class TopicViewHolder {
    ImageView headIcon;
    TextView nickName;
    ImageView talentMark;
    TextView description;
    TextView time;
    TextView viewCount;
    ImageView play;
    SeekBar progressBar;
    /**
     * Left unset for voice rows, whose layout is never searched for it.
     */
    TextView topicMark;
}
