/*
 * Loads bitmaps off the UI thread with a two-thread pool and keeps copies as PNG files under
 * cachePicDir. loadBitmap and loadBitmapAsync only queue a BitmapLoadTask. That task reads
 * getCachedBitmap, falls back to the imported BitmapLoader, writes the result with saveBitmap and
 * posts it through mainHandler, so listeners are called on the main thread.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.base.image.loader.BitmapLoader;
import com.base.util.PasswordEncoder;
import com.base.events.MediaMountReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 磁盘缓存类 */
public class BitmapDiskCache {

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static BitmapDiskCache instance;
	/**
	 * Each cache file sits directly in this directory, named by PasswordEncoder.encode of the URL,
	 * so reads and writes of the same URL meet at one file.
	 */
	private String cacheDir = AppConstants.cachePicDir;

	private BitmapDiskCache() {

	}

	/**
	 * 获得一个单例对象
	 */
	public static BitmapDiskCache getInstance() {
		// Created lazily on the first call; the private constructor keeps other code from making
		// more.
		if (instance == null) {
			instance = new BitmapDiskCache();
		}
		return instance;
	}

	/**
	 * 异步加载图片
	 * 
	 * @param urlString
	 *            : 图片URL
	 * @param listener
	 *            ：加载图片监听器
	 */
	public void loadBitmap(String urlString, ImageLoadListener listener) {
		// Zero width and height make the task load at full size rather than scaled.
		loadBitmapAsync(urlString, 0, 0, true, listener);
	}

	/**
	 * 异步加载图片
	 * 
	 * @param urlString
	 *            图片URL
	 * @param width
	 *            按指定宽度缩放图片
	 * @param height
	 *            按指定高度缩放图片
	 * @param saveCache
	 *            ：当前未使用
	 * @param listener
	 *            ：加载图片监听器
	 */
	public void loadBitmapAsync(String urlString, int width, int height,
			boolean saveCache, ImageLoadListener listener) {
		executor.execute(new BitmapLoadTask(this, listener, urlString, width,
				height));
	}

	/**
	 * 从缓存中取出图片
	 * @param urlString 图片url
	 */
	final Bitmap getCachedBitmap(String urlString) {
		File cacheFile = new File(cacheDir + PasswordEncoder.encode(urlString));
		Bitmap bitmap = BitmapLoader.loadBitmap(cacheFile.getPath());
		return bitmap;
	}

	/**
	 * 保存图片到文件系统
	 * @param urlString 图片url
	 * @param bitmap 图片
	 */
	public void saveBitmap(String urlString, Bitmap bitmap) {
		if (bitmap != null && bitmap.isRecycled() == false && cacheDir != null) {
			// Nothing is written unless MediaMountReceiver reports the storage as mounted.
			if (MediaMountReceiver.isMounted()) {
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(cacheDir
							+ PasswordEncoder.encode(urlString));
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} catch (Exception e) {

				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}
}
