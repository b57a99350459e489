/*
 * Runnable started on its own thread by CommentaryAdapter.loadImage; it passes a non-empty
 * voiceUrl and the image to the adapter's player, and a null or empty URL does nothing.
 */
package com.norbelix.midou.adapter;

import android.widget.ImageView;

class ImageLoadTask implements Runnable {
	final CommentaryAdapter adapter;
	final String voiceUrl;
	final ImageView image;

	ImageLoadTask(CommentaryAdapter adapter, String voiceUrl,
			ImageView image) {
		this.adapter = adapter;
		this.voiceUrl = voiceUrl;
		this.image = image;
	}

	@Override
	public void run() {
		if (voiceUrl != null && !voiceUrl.equals("")) {
			adapter.voicePlayer.play(voiceUrl, image);
		}
	}
}
