/*
 * Voice topic row: shared views plus the picture that shows the voice drawable.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;

final class TopicVoiceViewHolder extends TopicViewHolder {
    ImageView picture;
}
