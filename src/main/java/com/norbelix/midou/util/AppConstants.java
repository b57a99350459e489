package com.norbelix.midou.util;

import android.os.Environment;

/**
 * Huaer App Constants.
 * 
 */
public class AppConstants {

	public static final Boolean debugEnabled = true;
	
	public static final Integer maxRetries = 10;

	public static boolean pushEnabled = false; // 是否启动推送服务

	public static int thumbWidth = 320,
			thumbHeight = 150, screenWidth = 720, screenHeight = 1280;

	public static float density = 2.0f; // 设备密度

	public static int maxImageSize = 400;
	
	public static final String rootDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/huaer/"; // 应用程序数据存放的根目录

	public static final String transientDir = rootDir + "transient/"; // 临时文件缓存目录

	public static final String cachePicDir = rootDir + "cachepic/"; // 图片缓存主目录

	public static final String bigPictureDir = rootDir + "bigPicture/"; // 大图片缓存目录

	public static final String saveDir = rootDir + "save/";

	/** Setting: the Java system property "midou.server" (e.g. http://127.0.0.1:8080). When set, every backend
	 * address the code names (203.0.113.10 on 8080, 8081 and 888; 203.0.113.1) points there instead. */
	public static String serverUrl(String url) {
		String server = System.getProperty("midou.server");
		return server == null ? url : url.replaceFirst("^http://203\\.0\\.113\\.10?:\\d+", server);
	}

}
