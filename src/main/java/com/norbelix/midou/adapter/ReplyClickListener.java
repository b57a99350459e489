/*
 * Name click handler that passes the commentary author's nickname and user id to the adapter's
 * PathSelectListener; it does nothing when none was supplied.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.entitys.CommentaryInfo;

class ReplyClickListener implements View.OnClickListener {
	final CommentaryAdapter adapter;
	final CommentaryInfo commentary;

	ReplyClickListener(CommentaryAdapter adapter, CommentaryInfo commentary) {
		this.adapter = adapter;
		this.commentary = commentary;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity != null) {
			adapter.activity.onSelected(commentary.getNickName(), commentary.getUserId());
		}
	}
}
