/*
 * Decodes bitmaps from an HTTP URL or a local file, and drawables from a file. A bad URL, a
 * missing file or an I/O error gives null. Running out of memory during a decode gives a blank
 * 100x100 RGB_565 bitmap instead.
 */
package com.norbelix.midou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoader {

	public static Bitmap downloadBitmap(String urlString) {
		URL url = null;
		Bitmap bitmap = null;
		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// A malformed URL returns before any connection is opened.
			return null;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// 网络图片
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			// decodeStream yields null when the body is not a decodable image, and that null is
			// returned.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError outEx) {
			bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				// Runs after the stream is closed, and also when connect or the read failed.
				conn.disconnect();
			}
		}
		return bitmap;
	}

	public static Bitmap loadBitmapFromFile(String path) {
		File img = new File(path);
		FileInputStream fis = null;
		Bitmap bitmap = null;
		// A path that doesn't exist skips decoding and returns null.
		if (img.exists()) {
			try {
				fis = new FileInputStream(path);
				bitmap = BitmapFactory.decodeStream(fis);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError outEx) {
				bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bitmap;
	}

	public static Drawable loadDrawableFromFile(String path) {
		Drawable drawable = null;
		FileInputStream fis=null;
		File img = new File(path);
		if (img.exists()) {
		try  {
			fis = new FileInputStream(path);
				// Null here when the file content cannot be decoded.
				drawable = Drawable.createFromStream(fis, null);
				fis.close();
		 } catch (IOException e1) {
				e1.printStackTrace();
		    } catch (OutOfMemoryError outEx) {
				Bitmap bitmap = Bitmap.createBitmap(100, 100,
						Bitmap.Config.RGB_565);
				// The placeholder is wrapped in a BitmapDrawable so callers still receive a
				// Drawable.
				drawable = new BitmapDrawable(bitmap);
			}finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		
		return drawable;
	}
}
