package com.norbelix.midou.activitys;

import java.io.File;

import com.base.threadpool.PoolTask;

/**
 * Pool task that sends a comment. assessType 0 (voice) sends an empty assess text with flag false
 * and then the sound file. Type 1 sends the typed text only when it is non-empty.
 */
class WorksDetailTask extends PoolTask {
	final WorksDetailActivity activity;

	WorksDetailTask(WorksDetailActivity activity) {
		this.activity = activity;
	}

	public Object compute() {
		return this.doWork();
	}

	protected void onResult(Boolean result) {
		if (this.activity.destroyed3 || result) {
		}

	}

	protected void deliver(Object result) {
		this.onResult((Boolean) result);
	}

	public Boolean doWork() {
		if (this.activity.assessType == 0) {
			this.activity.submitAssessment("", false, this.activity.replyUserId);
			// For a voice comment, soundPath must be set, because a File is built from it directly.
			File currentFile = new File(this.activity.soundPath);
			this.activity.uploadSound(currentFile);
		} else if (this.activity.assessType == 1) {
			String assess = this.activity.commentEdit.getText().toString();
			if (assess != null && !assess.equals("")) {
				this.activity.submitAssessment(assess, true, this.activity.replyUserId);
			}
		}
		// Always reports true, whatever the uploads returned.
		return Boolean.valueOf(true);
	}
}
