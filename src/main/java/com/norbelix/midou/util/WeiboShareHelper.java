/*
 * Shares a web page link to Weibo by building a WebpageObject with a title, fixed description, 90
 * by 90 thumbnail and action URL, and sending it through the static SocialApi.weiboApi. The
 * constructor creates and registers that API, replacing any earlier one. The two overloads differ
 * only in the thumbnail source, a view's drawing cache or a URL or file path, and both fall back
 * to the launcher icon.
 */
package com.norbelix.midou.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.norbelix.midou.R;

public class WeiboShareHelper {

	private Context context;


	public WeiboShareHelper(Context context) {
		this.context = context;
		registerWeibo();
	}

	private void registerWeibo() {
		SocialApi.weiboApi = WeiboShareSDK.createWeiboAPI(context, 
				"YOUR_WEIBO_APP_KEY", false);
		try {
			// A registration failure is only printed; the API object stays set, and later share
			// calls still use it.
			SocialApi.weiboApi.registerApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void shareWebpage(Activity activity, String actionUrl,
			ImageView image, String title) {
		WeiboMessage msg = new WeiboMessage();

		WebpageObject mediaObject = new WebpageObject();
		// Each share gets a freshly generated GUID as its object identity.
		mediaObject.identify = Utility.generateGUID();

		if (StringUtils.isEmpty(title)) {
			mediaObject.title = "示例应用";
		} else {
			// Titles longer than 128 characters are cut to 127, so up to 128 characters pass
			// through unchanged.
			if (title.length() > 128)
				mediaObject.title = title.substring(0, 127);
			else
				mediaObject.title = title;
		}
		mediaObject.description = "少儿学习才艺，就找示例应用！";

		Bitmap bmp = null;

		if (image != null) {
			image.setDrawingCacheEnabled(true);
			image.buildDrawingCache();
			bmp = image.getDrawingCache();

			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.ic_launcher);
			}
		} else {
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher);
		}

		Bitmap thumpBmp = Bitmap.createScaledBitmap(bmp, 90, 90, true);
		// The scaled bitmap is handed to the message object as is and is not recycled here.
		mediaObject.setThumbImage(thumpBmp);
		mediaObject.actionUrl = actionUrl;
		msg.mediaObject = mediaObject;

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = msg;

		try {
			// Sending needs an Activity; any exception is printed and the share does nothing
			// further.
			SocialApi.weiboApi.sendRequest(activity, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void shareWebpage(Activity activity, String actionUrl,
			String imagePath, String title) {
		WeiboMessage msg = new WeiboMessage();

		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();

		if (StringUtils.isEmpty(title)) {
			mediaObject.title = "示例应用";
		} else {
			if (title.length() > 128)
				mediaObject.title = title.substring(0, 127);
			else
				mediaObject.title = title;
		}
		mediaObject.description = "少儿学习才艺，就找示例应用！";

		Bitmap bmp = null;

		if (!StringUtils.isEmpty(imagePath)) {

			// A path starting with "http://" or "https://" is downloaded; everything else is read as a
			// local file.
			if (imagePath.startsWith("http://") || imagePath.startsWith("https://"))
				bmp = BitmapLoader.downloadBitmap(imagePath);
			else
				bmp = BitmapLoader.loadBitmapFromFile(imagePath);

			// If the download or file decoding gives null, the launcher icon is used instead.
			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.ic_launcher);
			}
		} else {
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher);
		}

		Bitmap thumpBmp = Bitmap.createScaledBitmap(bmp, 90, 90, true);
		mediaObject.setThumbImage(thumpBmp);
		mediaObject.actionUrl = actionUrl;
		msg.mediaObject = mediaObject;

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = msg;

		try {
			SocialApi.weiboApi.sendRequest(activity, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
