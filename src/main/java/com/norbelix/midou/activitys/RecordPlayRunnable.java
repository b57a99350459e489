/*
 * Points audioPath at output media file 2 and plays it once through a new MediaPlayer stored on
 * the activity.
 */
package com.norbelix.midou.activitys;

import android.media.MediaPlayer;
import android.net.Uri;

import com.norbelix.midou.util.StringUtils;

class RecordPlayRunnable implements Runnable {

	final CameraFourAndUpload activity;

	RecordPlayRunnable(CameraFourAndUpload activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.audioPath = StringUtils.getOutputMediaFile(2)
				.getPath();
		if (activity.audioPath != null && !activity.audioPath.equals("")) {
			activity.player = MediaPlayer.create(activity,
					Uri.parse(activity.audioPath));
			// MediaPlayer.create returns null when the file cannot be prepared, so playback is
			// skipped then.
			if (activity.player != null) {
				activity.player.setLooping(false);
				activity.player.start();
			}
		}
	}
}
