/*
 * Caches the image view of one share grid cell.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;

final class ShareGridViewHolder{
	ImageView imageView;
}
