/*
 * On a shake, shows the searching state and stops the detector so further shakes are ignored. It
 * plays sound key 0, then runs ShakeNoMatchTask two seconds later.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;

class ShakeCallback implements ShakeListener {

	final ShakeActivity shakeActivity;

	ShakeCallback(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public void onShake() {
		shakeActivity.showSearching();
		shakeActivity.shakeDetector.unregister();

		// Key 0 holds the shake sound loaded by SoundLoader; it plays at rate 1.2.
		shakeActivity.soundPool.play(shakeActivity.soundIds.get(0), 1.0f, 1.0f,
				0, 0, 1.2f);
		Handler handler = new Handler();
		handler.postDelayed(new ShakeNoMatchTask(this), 2000);
	}
}
