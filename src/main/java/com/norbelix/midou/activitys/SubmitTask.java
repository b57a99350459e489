/*
 * Pool task that uploads a comment. doWork branches on inputMode: 2 sends an empty assessment and
 * then the sound file at soundPath, while 1 sends the text of commentEdit if it is not empty. Both
 * branches target the works owner's user id. doWork always returns true, and deliver passes that
 * value to handleResult.
 */
package com.norbelix.midou.activitys;

import java.io.File;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.util.StringUtils;

class SubmitTask  extends PoolTask {
	final NamingActivityWorksDetail	activity;
	
	SubmitTask(NamingActivityWorksDetail	activity) {
		this.activity = activity;
	}

	@Override
	public Object compute() {
		return doWork();
	}

	protected void handleResult(Boolean completed) {
		if (activity.destroyed2 || completed) {
		}
	}

	@Override
	protected void deliver(Object object) {
		handleResult((Boolean) object);
	}

	public Boolean doWork() {
		if (activity.inputMode == 2) {
			activity.uploadAssess("", true,activity.worksInfo.getUserId());
			
			File file = new File(activity.soundPath);
			activity.uploadSound(file);
		} else if (activity.inputMode == 1) {
			String text = activity.commentEdit.getText().toString();
			if (!StringUtils.isEmpty(text)) {
				activity.uploadAssess(text, true,activity.worksInfo.getUserId());
			}
		}

		return true;
	}
}
