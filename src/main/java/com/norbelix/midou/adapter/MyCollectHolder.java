/*
 * Caches the views of one collected-item row for MyCollectAdapter2.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MyCollectHolder {
	ImageView titleImage;
	TextView title;
	TextView summary;
	TextView viewCount;
	TextView praiseNum;
	TextView author;
	TextView type;
}
