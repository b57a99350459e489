/*
 * Caches the views of one share-type tile for ShareTypeAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ShareTypeHolder {
	ImageView typeImage;
	TextView typeName;
	TextView description;
	LinearLayout backLayout;
}
