/*
 * Background looper thread; it sets pollHandler before releasing handlerReady, so an addTask
 * waiting on handlerReady resumes with pollHandler set.
 */
package com.norbelix.midou.util;

import android.os.Looper;

class PollThread extends Thread {
	final ImageLoader imageLoader;

	PollThread(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void run() {
		Looper.prepare();
		imageLoader.pollHandler = new TaskDispatchHandler(this);
		imageLoader.handlerReady.release();
		Looper.loop();
	}
}
