/*
 * Runs two seconds after a shake. It plays sound key 2, shows a no-match toast and cancels the
 * searching dialog. It then re-registers the detector that ShakeCallback stopped, so shakes are
 * heard again.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

class ShakeNoMatchTask implements Runnable {

	final ShakeCallback callback;

	ShakeNoMatchTask(ShakeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.shakeActivity.soundPool.play(callback.shakeActivity.soundIds
				.get(2), 1.0f, 1.0f, 0, 0, 1.0f);
		Toast toast = Toast
				.makeText(
						callback.shakeActivity.getApplicationContext(),
						"抱歉，暂时没有找到\n在同一时刻摇一摇的人。\n再试一次吧！",
						10);
		toast.show();
		callback.shakeActivity.searchDialog.cancel();
		callback.shakeActivity.shakeDetector.register();
	}
}
