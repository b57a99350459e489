// Stand-in for the Tencent location SDK (not served as a jar): the options of a location request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
	int level;
	long interval;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setRequestLevel(int level) {
		this.level = level;
		return this;
	}

	public TencentLocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}
}
