// Stand-in for the Tencent location SDK (not served as a jar): a position and its city.
package com.tencent.map.geolocation;

public interface TencentLocation {
	int ERROR_OK = 0;

	double getLatitude();

	double getLongitude();

	String getCityCode();

	String getCity();
}
