/*
 * Stateless static helpers for text checks and joining, great-circle distance, dates, screen-size
 * scaling, bitmap resizing and saving, storage directories, the keyboard, toasts and opening URLs.
 * Shared inputs are AppConstants directory paths and the current time, which the file-naming
 * methods append. Several bitmap methods recycle the bitmap they are given, so callers must not
 * draw it afterwards. Most file, parse and intent failures are printed and end in null, -1 or no
 * action.
 */
package com.norbelix.midou.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.base.events.MediaMountReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "SimpleDateFormat", "ViewConstructor", "DefaultLocale" })
public class StringUtils {

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty because the value is trimmed before comparing.
		return (str == null || str.trim().equals("")) ? true : false;
	}
	
	private static double toRadians(double angdeg) {
        return (angdeg * Math.PI) / 180;
    }
	
	/**实现给予经纬度来计算距离*/
	 public static int getDistance(double lat1, double lat2, double lon1, double lon2) {  
		 	double er = 6378137; // m 地球长半径，单位是米
	        double radLat1 = toRadians(lat1);  
	        double radLat2 = toRadians(lat2);  
	        double a = radLat1 - radLat2;  
	        double b = toRadians(lon1) - toRadians(lon2);  
	  
	        double dis = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)  
	                + Math.cos(radLat1) * Math.cos(radLat2)  
	                * Math.pow(Math.sin(b / 2), 2)));  
	        dis = Math.round(dis*er);  
	        return (int) dis;  
	    } 

	public static String formatDate(Date date, String pattern){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);  
		String dateStr = null;
		// Only "SHORT", "MEDIUM" and "FULL" are recognised, in the device's default locale; any
		// other pattern returns null, and a null pattern throws NullPointerException.
		if(pattern.equals("SHORT")){
			dateStr = DateFormat.getDateInstance(DateFormat.SHORT).format(date); 
		}else if(pattern.equals("MEDIUM")){
			dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
		}else if(pattern.equals("FULL")){
			dateStr = DateFormat.getDateInstance(DateFormat.FULL).format(date);
		}
		return dateStr;  
	}
	
	/**计算当前设备窗口width占设计图width的比例*/
	public static int scaleSize(Context context, float designWidth, int width){
	    // Maps a design length to screen pixels: a 1080-pixel screen, a 720 design width and 100
	    // give 150.
	    return (int) (getDisplayMetrics(context).widthPixels / designWidth * width);
	}
	
	/**使用设计图中的长度值设置像素值*/
	public static int dipToPx(Context context, int widthDp) {
		     final double baseWidth = 720.0;
		     // Same scaling with a fixed 720 design width; on 1080 pixels, 40 becomes 60,
		     // truncated toward zero.
		     return (int) ((float)(getDisplayMetrics(context).widthPixels/baseWidth) * widthDp);
		 }
	
	public static boolean isSdkFroyoOrLater() {
		return Build.VERSION.SDK_INT >= 8;
	}

	@TargetApi(12)
	public static int getBitmapSize(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * get the screen size
	 * */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}

	public static float getDensity(Context context) {
		return getDisplayMetrics(context).density;
	}

	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	public static boolean isOldSdk() {
		return Build.VERSION.SDK_INT < 8;
	}

	/**
	 * 获得状态栏的高度
	 */
	public static int getStatusBarHeight(Context context) {

		int statusHeight = -1;
		try {
			// Reads the platform's internal status bar dimension by reflection; if any step fails,
			// -1 is returned.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz
					.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources()
					.getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	public static String compressImage(String sourcePath, String savePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This pass reads only the dimensions: with inJustDecodeBounds the decoder returns null
		// and fills outWidth and outHeight.
		opts.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeFile(sourcePath, opts);
		if (bm != null) {
			bm.recycle();
		}
		bm = null;
		int scale = 1;
		opts.inJustDecodeBounds = false;
		// Sample size is the longer side divided by 2000, truncated, at least 1: a 4000 by 3000
		// image gives 2, while under 4000 decodes at full size.
		if (opts.outHeight > opts.outWidth) {
			scale = (int) (opts.outHeight / 2000f);
		} else {
			scale = (int) (opts.outWidth / 2000f);
		}
		opts.inSampleSize = scale > 0 ? scale : 1;
		bm = BitmapFactory.decodeFile(sourcePath, opts);
		// Returns null when the file cannot be decoded.
		if (null == bm)
			return null;
		else
			return saveBitmapLowQuality(bm, savePath);
	}

	// 质量压缩方法
	public static String saveBitmapLowQuality(Bitmap bm, String filePath) {
		File filePic = new File(filePath);
		try {
			FileOutputStream fos = new FileOutputStream(filePic);
			try {
				// JPEG at quality 50; the stream is closed even if compression throws, and the
				// bitmap is recycled only after a clean write.
				if (bm.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
					fos.flush();
				}
			} finally {
				fos.close();
			}
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The path is returned whether or not writing succeeded.
		return filePath;
	}

	/**
	 * check whether the storage is removable
	 */
	@TargetApi(9)
	public static boolean isStorageRemovable() {
		if (Build.VERSION.SDK_INT >= 9) {
			return Environment.isExternalStorageRemovable();
		}
		return true;
	}

	/**
	 * get cache dir
	 */
	@TargetApi(8)
	public static File getCacheDir(Context context) {
		File cachDir = null;
		if (isSdkFroyoOrLater()) {
			// This can be null when external storage is unavailable.
			cachDir = context.getExternalCacheDir();
		} else {
			// On older versions the conventional cache path is built by hand and not created.
			final String cacheDir = "/Android/data/" + context.getPackageName()
					+ "/cache/";
			cachDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + cacheDir);
		}
		return cachDir;
	}

	public static void disableKeepAlive() {
		if (isOldSdk()) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	public static void init() {
		// Directories are created only when the mount check passes; mkdirs results are not
		// checked, so a failed creation goes unnoticed.
		if (MediaMountReceiver.isMounted()) {
			File dir = new File(AppConstants.bigPictureDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(AppConstants.cachePicDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(AppConstants.transientDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			dir = new File(AppConstants.saveDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file != null) {
			file.delete();
		}
	}

	public static void clearDirectory(File dir) {
		// Only direct entries are deleted; File.delete fails on a non-empty subdirectory, so that
		// subdirectory and its content remain.
		if (dir == null || dir.isFile()) {
			return;
		}

		File[] files = dir.listFiles();

		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static void loadPictures(List<Map<String, Object>> list,
			File dir) {
		if (dir == null || dir.isFile()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				String filePath = file.getName();
				// Each .jpg or .JPG file becomes a map with its drawable under imageItem and its
				// path under picturePath, appended to the caller's list.
				if (filePath.endsWith(".jpg") || filePath.endsWith(".JPG")) {
					BitmapDrawable d = (BitmapDrawable) BitmapLoader.loadDrawableFromFile(file
							.getPath());
					Map<String, Object> item = new HashMap<>();
					item.put("imageItem", d);
					item.put("picturePath", file.getPath());
					list.add(item);
				}
			}
		}
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	public static Date parseDate(String str) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Date date = null;
		try {
			// On a ParseException the trace is printed and null is returned.
			date = formatter.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static String getCurrentDateText(){
		return formatDate(new Date(), "MEDIUM");
	}

	public static Date addDate(Date date, Integer year, Integer month,
			Integer day) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// Null components are skipped; the rest apply in year, month, day order, which matters
		// because Calendar clamps days: one month added to the 31st of a month lands on the last
		// day of a shorter month before any days are added.
		if (year != null) {
			cal.add(Calendar.YEAR, year);
		}

		if (month != null) {
			cal.add(Calendar.MONTH, month);
		}

		if (day != null) {
			cal.add(Calendar.DAY_OF_YEAR, day);
		}

		return cal.getTime();
	}

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void openUrl(Context context, String url) {
		// Null, empty or blank URLs are ignored; if no app can view the URI, nothing opens.
		if (!StringUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("DefaultLocale")
	public static String makeUniqueName(String filePath) {
		if (filePath == null) {
			// makeUniqueName("webpage") gives "webpage" plus the current milliseconds; two calls
			// in the same millisecond return the same name.
			return String.valueOf(System.currentTimeMillis());
		} else {
			return (filePath + String.valueOf(System.currentTimeMillis()));
		}
	}

	public static String newImagePath() {
		// saveDir is concatenated directly, so it must end with a separator for the file to land
		// inside it.
		return AppConstants.saveDir + "MiDou_" + System.currentTimeMillis() + ".jpg";
	}
	
	public static boolean isEmail(String email){
		if(email == null) return false;
		Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");  
		Matcher matcher = pattern.matcher(email);  
		return matcher.find();
	}
	
	public  static boolean isPhoneNumber(String phone){  
		if(phone == null) return false;
		
		// matches() needs the whole string: a three-digit prefix from the listed groups plus
		// exactly eight digits, eleven in all.
		Pattern pattern = Pattern.compile("^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0,6-8])|(18[0-9]))\\d{8}$");  
		Matcher matcher = pattern.matcher(phone);
		
		return matcher.matches();
	}
	
	public static int calculateAge(Date birthday){
		Calendar today = Calendar.getInstance();
		if(today.getTime().before(birthday)){
			return 0;
		}
		int todayYear = today.get(Calendar.YEAR);
		int todayMonth = today.get(Calendar.MONTH);
		int todayDay = today.get(Calendar.DAY_OF_MONTH);
		
		today.setTime(birthday);
		int birthDayYear = today.get(Calendar.YEAR);
		int birthDayMonth = today.get(Calendar.MONTH);
		int birthDayDay = today.get(Calendar.DAY_OF_MONTH);
		
		int age = todayYear -birthDayYear;
		
		// One year is subtracted while this year's birthday is still ahead; for example, today on
		// day 10 of the birth month with the birthday on day 20 loses one year.
		if(todayMonth <= birthDayMonth) {
			if(todayMonth == birthDayMonth) {
				if(todayDay < birthDayDay) {
					age --;
				}
			} else {
				age--;
			}
		}
		return age;
	}
	
	public static String join(List<String> values){
		StringBuilder retBdr = new StringBuilder();
		// Each value is followed by "a" and the last one is removed, so x and y become "xay"; an
		// empty list gives an empty string.
		for (String str : values) {
			retBdr.append(str);
			retBdr.append("a");
		}
		if (retBdr.length() > 0) {
			retBdr.deleteCharAt(retBdr.lastIndexOf("a"));
		}
		return retBdr.toString();
	}
	
	public static long getUsableSpace(File path) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
	        return path.getUsableSpace();
	    } 
	    StatFs stats = new StatFs(path.getPath());
	    // Both factors are widened to long before multiplying so large volumes do not overflow
	    // int.
	    return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
	}
	
	public static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		try {
			FileOutputStream fProOutStream = new FileOutputStream(file);
			try {
				// JPEG at quality 100; as in saveBitmapLowQuality, the bitmap is recycled after a
				// clean write and errors are only printed.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						fProOutStream)) {
					fProOutStream.flush();
				}
			} finally {
				fProOutStream.close();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG ignores the quality value; recycling before toByteArray does not affect the bytes,
		// which are already in the stream.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (isRecycle)
			bitmap.recycle();
		byte[] ret = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/** type: 1 image, 2 audio, 3 cropped image */
	public static File getOutputMediaFile(int type) {
		File dir = new File(AppConstants.transientDir);

		// Create the storage directory if it does not exist
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				Log.d("midou", "failed to create directory");
				return null;
			}
		}
		// Create a media file name
		File mediaFile = null;
		// Type 1 gets a timestamped name, while types 2 and 3 reuse one fixed name each, so a new
		// file replaces the last; other types, or a directory that cannot be created, give null.
		if (type == 1) {
			mediaFile = new File(dir.getPath() + File.separator + "IMG_"

			+ System.currentTimeMillis() + ".jpg");
		} else if (type == 2) {
			mediaFile = new File(dir.getPath() + File.separator +

			"VOI_midou.aac");
		} else if (type == 3) {
			mediaFile = new File(dir.getPath() + File.separator +

			"IMG_midou.jpg");
		}
		return mediaFile;
	}
}
