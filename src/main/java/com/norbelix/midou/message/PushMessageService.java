package com.norbelix.midou.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by WelcomeActivity when AppConstants.pushEnabled is set. The app has no push backend
 * (unread counts are fetched by MainActivity), so the service stops itself at once.
 */
public class PushMessageService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
