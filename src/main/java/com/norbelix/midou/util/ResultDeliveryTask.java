/*
 * Runs on the main thread, passing BitmapLoadTask's URL and bitmap to onLoaded.
 */
package com.norbelix.midou.util;

class ResultDeliveryTask implements Runnable {
	final BitmapLoadTask task;

	ResultDeliveryTask(BitmapLoadTask task) {
		this.task = task;
	}

	public void run() {
		task.listener.onLoaded(task.url, task.bitmap);
	}
}
