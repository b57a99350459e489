/*
 * Shows images read from local file paths in ImageViews, decoded down to each view's size and kept
 * in an LRU memory cache. Cache hits go straight to uiHandler. Misses become ImageViewLoadTasks in
 * taskQueue, and each addTask messages PollThread's pollHandler, whose TaskDispatchHandler takes
 * one task in the chosen order and runs it on threadPool. poolSemaphore pauses dispatch once its
 * permits are used, until a task finishes.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * Keyed by path; addBitmapToMemory stores only when the key is absent, so the first bitmap for
	 * a path stays until evicted.
	 */
	private LruCache memoryCache;
	/**
	 * 图片加载任务执行线程 核心线程池 任务的双端队列
	 */
	ExecutorService threadPool;
	/**
	 * Made by the first displayImage call, so it runs on that caller's looper thread; that thread
	 * needs a Looper.
	 */
	Handler uiHandler;
	Handler pollHandler;
	private Thread pollThread;
	private LinkedList taskQueue;
	/** 线程池中线程的个数 */
	private int threadCount = 1;

	/** 任务加载策略枚举类 */
	private TaskOrder taskOrder = TaskOrder.LIFO;

	/** poolSemaphore的计数器 */
	volatile Semaphore poolSemaphore;
	/** 当Handler未完全加载的时候控制获取Handler对象的信号量 */
	volatile Semaphore handlerReady = new Semaphore(0);

	/**
	 * Example: a 2000x1500 image for a 500x500 view gives max(round(4.0), round(3.0)) = 4; a
	 * 2000x400 image stays at 1 because only one side exceeds the target.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		int width = options.outWidth;
		int height = options.outHeight;
		if (width > reqWidth && height > reqHeight) {
			inSampleSize = Math.max(Math.round((float) width
					/ (float) reqWidth), Math.round((float) height
					/ (float) reqHeight));
		}
		return inSampleSize;
	}

	/**
	 * Any reflection failure, a non-positive value or Integer.MAX_VALUE yields 0, letting
	 * getImageViewSize fall through to its next source.
	 */
	private static int getImageViewMaxSize(Object object, String fieldName) {
		int maxValue = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			maxValue = (Integer) field.get(object);
			if (maxValue <= 0 || maxValue >= Integer.MAX_VALUE) {
				maxValue = 0;
			}
		} catch (Exception e) {
		}
		return maxValue;
	}

	Bitmap getBitmapFromMemory(String key) {
		return (Bitmap) this.memoryCache.get(key);
	}

	Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight without allocating pixels; the second
		// decodes at the computed sample size.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, opts);
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
		return bitmap;
	}

	private ImageLoader(int threadCount, TaskOrder taskOrder) {
		init(threadCount, taskOrder);
	}

	/**
	 * The arguments count only on the first call; later calls return the existing loader whatever
	 * they pass.
	 */
	public static ImageLoader getInstance(int threadCount, TaskOrder taskOrder) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(threadCount, taskOrder);
				}
			}
		}
		return instance;
	}

	ImageSize getImageViewSize(ImageView imageView) {
		ImageSize imageSize = new ImageSize(this);
		DisplayMetrics displayMetrics = imageView.getContext().getResources()
				.getDisplayMetrics();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// Fallback order is the measured size unless WRAP_CONTENT, then the layout value, then
		// mMaxWidth, then the screen size; a MATCH_PARENT view not yet laid out reaches mMaxWidth.
		int width = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getWidth();
		if (width <= 0) {
			width = lp.width;
		}
		if (width <= 0) {
			width = getImageViewMaxSize(imageView, "mMaxWidth");
		}
		if (width <= 0) {
			width = displayMetrics.widthPixels;
		}
		int height = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getHeight();
		if (height <= 0) {
			height = lp.height;
		}
		if (height <= 0) {
			height = getImageViewMaxSize(imageView, "mMaxHeight");
		}
		if (height <= 0) {
			height = displayMetrics.heightPixels;
		}
		imageSize.width = width;
		imageSize.height = height;
		return imageSize;
	}

	final synchronized Runnable takeTask() {
		if (taskOrder == TaskOrder.FIFO) {
			return (Runnable) (taskQueue.removeFirst());
		} else if (taskOrder == TaskOrder.LIFO) {
			return (Runnable) (taskQueue.removeLast());
		}
		return null;
	}

	/**
	 * Blocks the caller until PollThread has made pollHandler; every message sent triggers one
	 * dispatch.
	 */
	private synchronized void addTask(Runnable runnable) {
		try {
			/** 请求获取 Hander对象需要信号量 */
			if (pollHandler == null)
				handlerReady.acquire();
		} catch (InterruptedException e) {
		}
		taskQueue.add(runnable);
		pollHandler.sendEmptyMessage(0x110);
	}

	void addBitmapToMemory(String key, Bitmap bitmap) {
		if (getBitmapFromMemory(key) == null) {
			if (bitmap != null) {
				this.memoryCache.put(key, bitmap);
			}
		}
	}

	private void init(final int threadCount, TaskOrder taskOrder) {
		pollThread = new PollThread(this);
		pollThread.start();
		// Example: a 256 MB heap limit gives a 32 MB byte budget for cached bitmaps.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int cacheSize = maxMemory / 8;
		this.memoryCache = new BitmapMemoryCache(this, cacheSize);

		this.threadPool = Executors.newFixedThreadPool(threadCount);
		this.poolSemaphore = new Semaphore(threadCount);
		this.taskQueue = new LinkedList();
		this.taskOrder = taskOrder == null ? TaskOrder.LIFO : taskOrder;
	}

	public void displayImage(String url, ImageView imageView) {
		// ImageViewHandler checks this tag, so a view reused for another path ignores results for
		// the old one.
		imageView.setTag(url);
		if (uiHandler == null) {
			uiHandler = new ImageViewHandler(this);
		}
		Bitmap bitmap = getBitmapFromMemory(url);
		if (bitmap != null) {
			LoadResult loadResult = new LoadResult(this);
			loadResult.bitmap = bitmap;
			loadResult.view = imageView;
			loadResult.url = url;
			Message message = Message.obtain();
			message.obj = loadResult;
			uiHandler.sendMessage(message);
		} else {
			ImageViewLoadTask task = new ImageViewLoadTask(this, imageView, url);
			addTask(task);
		}
	}
}
