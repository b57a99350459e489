/*
 * Turns accelerometer readings into shake events. It samples at most every 70 ms and measures how
 * far the reading moved since the last sample, per elapsed time. A scaled speed of 2000 or more
 * calls the listener's onShake. The constructor registers at once, and register may be called
 * again after unregister.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private ShakeListener listener;

	/**
	 * Starts at 0, so on the first event the elapsed time is the whole clock value and the
	 * computed speed is near zero, which keeps the first reading from firing.
	 */
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	public ShakeDetector(Context context) {
		this.context = context;
		register();
	}

	/**
	 * 注册传感器监听
	 */
	public void register() {
		// The manager and sensor are looked up again on each call, so ShakeNoMatchTask can
		// re-register after ShakeCallback unregisters.
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		// Without an accelerometer nothing is registered and no shake is ever reported.
		if (null != sensor) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * 设置手机晃动监听器
	 */
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}

	/**
	 * 删除监听器，释放资源。
	 */
	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long elapsedTime = (currentTime - lastTime);

		// Events under 70 ms after the last kept sample are dropped without updating the stored
		// values.
		if (elapsedTime >= 70) {
			lastTime = currentTime;

			final float x = event.values[0];
			final float y = event.values[1];
			final float z = event.values[2];

			final float deltaX = x - lastX;
			final float deltaY = y - lastY;
			final float deltaZ = z - lastZ;

			lastX = x;
			lastY = y;
			lastZ = z;

			// Example: a change of length 15 over 70 ms gives 15 / 70 * 10000 ≈ 2143, a shake; at
			// 70 ms the change must be at least 14.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
					+ deltaZ * deltaZ)
					/ elapsedTime * 10000;
			if (speed >= 2000) {
				// The listener is called without a null check, so setListener must be called right
				// after construction, since the constructor already registers.
				listener.onShake();
			}
		}
	}
}
