/*
 * Caches the title, time, content and link views of a notice row.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

final class PlatformNoticeViewHolder{
	public TextView titleView;
	public TextView timeView;
	public TextView contentView;
	public TextView noticeUrlView;
}
