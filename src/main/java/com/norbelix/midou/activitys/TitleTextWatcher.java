package com.norbelix.midou.activitys;

/**
 * The description watcher of {@link RecordAudioAndUpload}.
 */
class TitleTextWatcher extends MessageTextWatcher {

	TitleTextWatcher(RecordAudioAndUpload activity) {
		super(activity);
	}
}
