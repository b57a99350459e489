/*
 * Public holder for one work row's image, title and selection checkbox, stored as the row's tag by
 * WorksCommentAdapter.
 */
package com.norbelix.midou.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

public final class WorksCommentViewHolder {
	public ScaleImageView image;
	public TextView title;
	public CheckBox checked;
}
