/*
 * Multi-picture topic row views: the shared set plus a grid and a voice layout.
 */
package com.norbelix.midou.adapter;

import android.widget.LinearLayout;

import com.norbelix.midou.widgets.NoScrollGridView;

final class TopicMultiPictureViewHolder extends TopicViewHolder{
    NoScrollGridView gridView;
    LinearLayout voiceLayout;
}
