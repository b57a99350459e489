/*
 * Voice row click handler: it hands the commentary's sound URL to the adapter's loadImage with no
 * image view, which plays the clip on a new thread.
 */
package com.norbelix.midou.adapter;

import android.view.View;

import com.norbelix.midou.entitys.CommentaryInfo;

class VoiceClickListener2 implements View.OnClickListener {
	final CommentaryAdapter adapter;
	final CommentaryInfo commentary;

	VoiceClickListener2(CommentaryAdapter adapter, CommentaryInfo commentary) {
		this.adapter = adapter;
		this.commentary = commentary;
	}

	@Override
	public void onClick(View v) {
		adapter.loadImage(commentary.getSoundAssess(), null);
	}
}
