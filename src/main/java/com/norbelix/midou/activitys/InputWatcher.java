package com.norbelix.midou.activitys;

/**
 * The description watcher of {@link CameraFourAndUpload}.
 */
class InputWatcher extends MessageTextWatcher {

	InputWatcher(CameraFourAndUpload activity) {
		super(activity);
	}
}
