package com.norbelix.midou.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.base.image.loader.BitmapLoader;
import com.norbelix.midou.util.StringUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the picture at a URL (or a file path) in an ImageView. com.base.image.loader.BitmapLoader
 * fetches it off the main thread and scales it down until it just covers size x size pixels; it
 * is kept in a memory cache shared by all loaders, so showing the same URL again needs no fetch.
 */
public class ImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The URL that each view is to show last; a finished load for another URL is dropped. */
	private final Map<ImageView, String> pending = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final int size;
	private Bitmap loadingBitmap;
	private boolean pauseWork;

	/** @param size the pictures are scaled down to cover size x size pixels */
	public ImageLoader(Context context, int size) {
		this.size = size;
	}

	public void displayImage(final String url, final ImageView view) {
		pending.put(view, url);
		final String key = size + url;
		Bitmap cached = StringUtils.isEmpty(url) ? null : memoryCache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (loadingBitmap != null) {
			view.setImageBitmap(loadingBitmap);
		}
		if (StringUtils.isEmpty(url)) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				waitWhilePaused();
				if (!url.equals(pending.get(view))) {
					return;
				}
				final Bitmap bitmap = BitmapLoader.loadScaledBitmap(url, size, size, true);
				if (bitmap == null) {
					return;
				}
				memoryCache.put(key, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(pending.get(view))) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void display(String url, ImageView view) {
		displayImage(url, view);
	}

	public void loadImage(String url, ImageView view) {
		displayImage(url, view);
	}

	/** The picture shown while loading; null keeps what the view shows. */
	public void setLoadingImage(Bitmap bitmap) {
		loadingBitmap = bitmap;
	}

	public void setLoadingBitmap(Bitmap bitmap) {
		setLoadingImage(bitmap);
	}

	public void setDefaultBitmap(Bitmap bitmap) {
		setLoadingImage(bitmap);
	}

	public void setDefaultImage(Bitmap bitmap) {
		setLoadingImage(bitmap);
	}

	/** While set, loads that have not started wait (e.g. while a list is flung). */
	public synchronized void setPauseWork(boolean pause) {
		pauseWork = pause;
		if (!pause) {
			notifyAll();
		}
	}

	public void setPaused(boolean pause) {
		setPauseWork(pause);
	}

	public void setPauseOnScroll(boolean pause) {
		setPauseWork(pause);
	}

	private synchronized void waitWhilePaused() {
		while (pauseWork) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
