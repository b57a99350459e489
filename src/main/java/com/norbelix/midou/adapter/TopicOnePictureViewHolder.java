/*
 * One-picture topic row: shared views plus a picture and a voice layout.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class TopicOnePictureViewHolder extends TopicViewHolder {
    ImageView picture;
    LinearLayout voiceLayout;
}
