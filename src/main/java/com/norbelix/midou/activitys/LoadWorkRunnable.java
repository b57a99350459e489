/*
 * Runs activity.uploadAssess with the given URL and true on whichever thread executes this
 * Runnable.
 */
package com.norbelix.midou.activitys;

class LoadWorkRunnable implements Runnable {
	final CopyOfWorksDetailActivity activity;
	final String url;

	LoadWorkRunnable(CopyOfWorksDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		this.activity.uploadAssess(this.url, true);
	}
}
