package com.norbelix.midou.activitys;

import java.io.IOException;

/**
 * Loads the sounds on a background thread. Keys 0, 1 and 2 are read as soundIds keys elsewhere.
 */
class SoundLoader extends Thread {

	final ShakeActivity shakeActivity;

	SoundLoader(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public void run() {
		try {
			shakeActivity.soundIds.put(
					0,
					shakeActivity.soundPool.load(shakeActivity.getAssets()
							.openFd("sound/shake_sound_male.mp3"), 1));
			shakeActivity.soundIds.put(
					1,
					shakeActivity.soundPool.load(shakeActivity.getAssets()
							.openFd("sound/shake_match.mp3"), 1));
			shakeActivity.soundIds.put(
					2,
					shakeActivity.soundPool.load(shakeActivity.getAssets()
							.openFd("sound/shake_nomatch.mp3"), 1));
		} catch (IOException e) {
			// One failed asset stops the later ones from loading.
			e.printStackTrace();
		}
	}
}
