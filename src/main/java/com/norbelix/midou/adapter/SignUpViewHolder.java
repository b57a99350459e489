/*
 * Caches the photo, name and phone views of a sign-up row.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SignUpViewHolder{
	ImageView photoView;
	TextView nameView;
	TextView phoneView;
}
