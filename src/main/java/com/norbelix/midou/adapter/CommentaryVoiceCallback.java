/*
 * Links the adapter's voice player to its dialog: playback start shows the animated voice dialog
 * and playback stop hides it.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.util.audio.PlayerListener2;

class CommentaryVoiceCallback implements PlayerListener2 {
	final CommentaryAdapter adapter;

	CommentaryVoiceCallback(CommentaryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPlayStop() {
		adapter.hideVoiceDialog();
	}

	@Override
	public void onPlayStart() {
		adapter.showVoiceDialog();
	}
}
