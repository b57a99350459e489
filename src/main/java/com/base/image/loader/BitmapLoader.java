/*
 * Loads images into Android bitmaps from either an HTTP(S) address or a local file path,
 * optionally shrinking them. openStream picks the source type via isUrl and returns null when
 * nothing can be read. loadBitmap hands the stream to decodeSampled, which measures the image and
 * then decodes a subsampled copy from a second stream. loadScaledBitmap instead decodes at full
 * size and resizes through scaleBitmap, whose target size comes from computeScaledSize. Errors,
 * including OutOfMemoryError, are printed and turned into a null result.
 */
package com.base.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapLoader {

	private static BitmapLoader instance = null;
	/**
	 * Longest edge, in pixels, that decodeSampled aims for when it picks the sample size.
	 */
	private static int targetSize = 480;
	/**
	 * Timeouts in milliseconds used by openStream(src); openStream applies only positive values,
	 * so a read timeout of zero leaves the connection's default in place.
	 */
	private static int readTimeout = 0, connectTimeout = 6000;
	public static int maxCacheSize = 20;
	public static int maxTaskSize = 20;
	public static String cachePath = null;
	
	public static HashMap cache = new HashMap();

	/**
	 * A zero width or height, or a source that already fits, returns the input untouched;
	 * otherwise the source is recycled once a new bitmap exists, so callers must use only the
	 * returned bitmap.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height,
			boolean keepAspect) {
		Bitmap result = bitmap;
		if (height == 0 || width == 0) {
			return result;
		}
		int[] srcSize = new int[] { bitmap.getWidth(), bitmap.getHeight() };
		int[] dstSize = new int[] { width, height };
		// With keepAspect true the computed size is used; with false the bitmap is stretched to
		// exactly width by height.
		int[] scaleSize = computeScaledSize(srcSize, dstSize, false);
		if (scaleSize != null) {
			if (keepAspect) {
				result = Bitmap.createScaledBitmap(bitmap, scaleSize[0],
						scaleSize[1], true);
			} else {
				result = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			// createScaledBitmap may hand back the source itself
			if (result != bitmap) {
				bitmap.recycle();
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Keeps the source ratio and fixes one edge: e.g. src 800x600 into dst 400x400 takes the dw <=
	 * dh branch, width = 1.333 * 400 = 533, height 400.
	 */
	public static int[] computeScaledSize(int[] srcSize, int[] dstSize,
			boolean keepAspect) {
		if (srcSize.length == 0 || srcSize.length > 2) {
			return null;
		}
		// the source already fits into the target size
		if (dstSize[0] >= srcSize[0] && dstSize[1] >= srcSize[1]) {
			return null;
		}
		float sw = srcSize[0] * 1.0f;
		float sh = srcSize[1] * 1.0f;
		float dw = dstSize[0] * 1.0f;
		float dh = dstSize[1] * 1.0f;
		int[] size = new int[2];
		if (keepAspect) {
			if (dw >= dh) {
				size[0] = (int) dw;
				float scaleH = sw / sh;
				size[1] = (int) (dw / scaleH);
			} else {
				float scaleW = sw / sh;
				size[0] = (int) (scaleW * dh);
				size[1] = (int) dh;
			}
		} else {
			if (dw <= dh) {
				float scaleW = sw / sh;
				size[0] = (int) (scaleW * dh);
				size[1] = (int) dh;
			} else {
				size[0] = (int) dw;
				float scaleH = sw / sh;
				size[1] = (int) (dw / scaleH);
			}
		}
		// Truncation can give zero for extreme ratios, such as a very wide source scaled to a
		// small height; that case returns null, so callers do not scale.
		if (size[0] != 0 && size[1] != 0) {
			return size;
		} else {
			return null;
		}
	}

	public static boolean isUrl(String src) {
		boolean url = false;
		Pattern p = Pattern.compile("([^:]+):");
		Matcher m = p.matcher(src);
		if (m.find()) {
			String protocol = m.group(1).toString();
			if (protocol.indexOf("http") >= 0) {
				url = src.indexOf(".") > 0;
			}
		}
		return url;
	}

	/**
	 * Returns null for a non-200 response (after disconnecting) or a missing file; callers must
	 * check for null before reading.
	 */
	public static InputStream openStream(String src, int connTimeout,
			int readTimeout) throws IOException {
		InputStream is = null;
		if (isUrl(src)) {
			URL url = new URL(src);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (connTimeout > 0) {
				conn.setConnectTimeout(connTimeout);
			}
			if (readTimeout > 0) {
				conn.setReadTimeout(readTimeout);
			}
			conn.connect();
			if (conn.getResponseCode() == 200) {
				is = conn.getInputStream();
			} else {
				conn.disconnect();
			}
		} else {
			File file = new File(src);
			if (file.exists()) {
				is = new FileInputStream(file);
			}
		}
		return is;
	}

	public static InputStream openStream(String src) throws IOException {
		return openStream(src, connectTimeout, readTimeout);
	}

	/**
	 * Bounds-only decoding reads the stream without building pixels, so the stream is closed and
	 * the source is reopened for the real decode.
	 */
	public static Bitmap decodeSampled(InputStream is, String src)
			throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitmap = null;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, options);
		if (options.outHeight <= 0) {
			is.close();
			return null;
		}
		int size = (options.outHeight > options.outWidth) ? options.outHeight
				: options.outWidth;
		// The sample size is the longest edge divided by targetSize, rounded by rint: 1200 gives
		// 2.5, which rounds to 2, while 200 gives 0, which becomes 1.
		int sampleSize = (int) Math.rint(size / (targetSize * 1.0));
		options.inSampleSize = sampleSize == 0 ? 1 : sampleSize;
		options.inJustDecodeBounds = false;
		is.close();
		// Reopening fetches a URL a second time, and this stream can be null if the second fetch
		// fails.
		InputStream is2 = openStream(src);
		try {
			bitmap = BitmapFactory.decodeStream(is2, null, options);
		} finally {
			if (is2 != null) {
				try {
					is2.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
	
	public static Bitmap loadBitmap(String src) {
		Bitmap result = null;
		InputStream is = null;
		try {
			is = openStream(src);
			if (is == null) {
				return result;
			}
			result = decodeSampled(is, src);
		} catch(OutOfMemoryError e) {
	        e.printStackTrace();
	        System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * isGif is passed to scaleBitmap as keepAspect, so true uses the computed size and false
	 * stretches to width by height.
	 */
	public static Bitmap loadScaledBitmap(String src, int width, int height, boolean isGif) {
		Bitmap result = null;
		InputStream is = null;
		try {
			is = openStream(src);
			if (is == null) {
				return result;
			}
			result = BitmapFactory.decodeStream(is);
			// If scaling runs out of memory, result still holds the unscaled decoded bitmap, which
			// is what gets returned.
			result = scaleBitmap(result, width, height, isGif);
		} catch(OutOfMemoryError e) {
	        e.printStackTrace();
	        System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	
}
