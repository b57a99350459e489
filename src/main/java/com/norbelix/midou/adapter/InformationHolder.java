/*
 * Caches the views of one information row for InformationAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class InformationHolder {
	ImageView titleImage;
	TextView title;
	TextView summary;
	TextView viewCount;
	TextView praiseNum;
	TextView author;
	TextView type;
}
