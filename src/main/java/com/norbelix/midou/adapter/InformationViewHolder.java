/*
 * Caches an information row's child views, filled once at inflation by InformationListAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class InformationViewHolder {
    ImageView titleImage;
    TextView summary;
    TextView title;
    TextView viewCount;
    TextView praiseNum;
    TextView author;
    TextView type;
}
