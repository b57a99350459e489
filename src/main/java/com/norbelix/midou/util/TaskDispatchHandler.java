/*
 * Each message hands one queued task to the pool, then takes a permit, blocking this looper while
 * tasks hold every permit.
 */
package com.norbelix.midou.util;

import android.os.Handler;
import android.os.Message;

class TaskDispatchHandler extends Handler {
	final PollThread thread;

	TaskDispatchHandler(PollThread pollThread) {
		this.thread = pollThread;
	}

	public void handleMessage(Message msg) {
		thread.imageLoader.threadPool.execute(thread.imageLoader.takeTask());
		try {
			/** 请求一个信号量 */
			thread.imageLoader.poolSemaphore.acquire();
		} catch (InterruptedException e) {

		}
	}
}
