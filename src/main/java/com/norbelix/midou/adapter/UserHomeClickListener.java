/*
 * Avatar click handler that opens MyHomeActivity for the commentary's author, passing false, the
 * user id as a string and the user type.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.entitys.CommentaryInfo;

class UserHomeClickListener implements View.OnClickListener {
	final CommentaryAdapter adapter;
	final CommentaryInfo commentary;

	UserHomeClickListener(CommentaryAdapter adapter,
			CommentaryInfo commentary) {
		this.adapter = adapter;
		this.commentary = commentary;
	}

	@Override
	public void onClick(View v) {
		MyHomeActivity.launch(adapter.context, false, commentary.getUserId() + "",
				commentary.getUserType());
	}
}
