package com.norbelix.midou.activitys;

import java.io.File;

import com.base.threadpool.PoolTask;

/**
 * Pool task that sends a comment. Type 2 sends an empty assess text with flag false and then the
 * sound file. Type 1 sends the typed text only when it is non-empty.
 */
class WorksDetailTask extends PoolTask {
	final CopyOfWorksDetailActivity activity;

	WorksDetailTask(CopyOfWorksDetailActivity activity) {
		this.activity = activity;
	}

	public Object compute() {
		return this.doWork();
	}

	protected void onResult(Boolean result) {
		if (this.activity.destroyed2 || result) {
		}

	}

	protected void deliver(Object result) {
		this.onResult((Boolean) result);
	}

	public Boolean doWork() {
		if (this.activity.commentType == 2) {
			this.activity.uploadAssess("", false);
			// For commentType 2, soundPath must be set, because a File is built from it directly.
			File currentFile = new File(this.activity.soundPath);
			this.activity.uploadSound(currentFile);
		} else if (this.activity.commentType == 1) {
			String assess = this.activity.commentEdit.getText().toString();
			if (assess != null && !assess.equals("")) {
				this.activity.uploadAssess(assess, true);
			}
		}
		// Always reports true, whatever the uploads returned.
		return Boolean.valueOf(true);
	}
}
