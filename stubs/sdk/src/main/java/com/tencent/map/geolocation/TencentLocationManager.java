// Stand-in for the Tencent location SDK (not served as a jar): answers a request once, on the main
// thread, with the position in the system properties tencent.location.latitude, .longitude,
// .citycode (an area id) and .city; with latitude, longitude or city code unset, with error 1.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class TencentLocationManager {
	public static final int COORDINATE_TYPE_GCJ02 = 1;
	private static final int ERROR_NO_LOCATION = 1;
	private static TencentLocationManager instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int coordinateType;

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new TencentLocationManager();
		}
		return instance;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		final String lat = System.getProperty("tencent.location.latitude");
		final String lon = System.getProperty("tencent.location.longitude");
		final String cityCode = System.getProperty("tencent.location.citycode");
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (lat == null || lon == null || cityCode == null) {
					listener.onLocationChanged(null, ERROR_NO_LOCATION, "No location is set");
					return;
				}
				final double latitude = Double.parseDouble(lat), longitude = Double.parseDouble(lon);
				final String city = System.getProperty("tencent.location.city", "");
				listener.onLocationChanged(new TencentLocation() {
					@Override
					public double getLatitude() {
						return latitude;
					}

					@Override
					public double getLongitude() {
						return longitude;
					}

					@Override
					public String getCityCode() {
						return cityCode;
					}

					@Override
					public String getCity() {
						return city;
					}
				}, TencentLocation.ERROR_OK, "OK");
			}
		}, listener, SystemClock.uptimeMillis());
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		handler.removeCallbacksAndMessages(listener);
	}
}
