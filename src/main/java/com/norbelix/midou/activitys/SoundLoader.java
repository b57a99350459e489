/*
 * Background thread that loads three sound assets into the activity's sound pool. It stores their
 * ids under keys 0, 1 and 2, which ShakeCallback and ShakeNoMatchTask play by key. An IOException
 * stops the remaining loads and is only printed.
 */
package com.norbelix.midou.activitys;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;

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
					loadSound("sound/shake_sound_male.mp3"));
			shakeActivity.soundIds.put(
					1,
					loadSound("sound/shake_match.mp3"));
			shakeActivity.soundIds.put(
					2,
					loadSound("sound/shake_nomatch.mp3"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads one asset at priority 1 and returns the sound pool's id for it.
	 */
	private int loadSound(String path) throws IOException {
		AssetFileDescriptor afd = shakeActivity.getAssets().openFd(path);
		try {
			return shakeActivity.soundPool.load(afd, 1);
		} finally {
			// The descriptor is closed whether load returns or throws.
			afd.close();
		}
	}
}
