/*
 * Caches the single text view of a selection menu row.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

final class SelectMenuViewHolder{
	TextView textView;
}
