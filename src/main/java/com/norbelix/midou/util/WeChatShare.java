/*
 * Shares a web page link to the WeChat timeline as a message with a title, fixed description and
 * 90 by 90 thumbnail. The constructor registers the app and stores the API in the static
 * SocialApi.wxApi, which both share methods use, so the most recently constructed instance's
 * registration is the one in effect. The two share methods differ only in where the thumbnail
 * comes from: a view's drawing cache, or a URL or file path.
 */
package com.norbelix.midou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norbelix.midou.R;

public class WeChatShare {

	private Context context;

	public WeChatShare(Context context) {
		this.context = context;
		registerWeChat();
	}

	private void registerWeChat() {
		SocialApi.wxApi = WXAPIFactory.createWXAPI(context,
				"YOUR_WECHAT_APP_ID", false);
		SocialApi.wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	public void shareWebpage(String webpageUrl, ImageView image, String title) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (StringUtils.isEmpty(title)) {
			msg.title = "示例应用";
		} else {
			// Titles over 128 characters are cut to their first 127; a 200-character title keeps
			// characters 0 to 126, while a 128-character title is kept whole.
			if (title.length() > 128)
				msg.title = title.substring(0, 127);
			else
				msg.title = title;
		}
		msg.description = "少儿学习才艺，就找示例应用！";

		Bitmap bmp = null;

		if (image != null) {
			// The drawing cache must be enabled and built before it is read; it can still be null,
			// and then the launcher icon is used.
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

		// The thumbnail is stretched to 90 by 90 regardless of aspect ratio and encoded as PNG
		// bytes; bitmapToPngBytes recycles it when passed true.
		Bitmap thumpBmp = Bitmap.createScaledBitmap(bmp, 90, 90, true);
		msg.thumbData = StringUtils.bitmapToPngBytes(thumpBmp, true);
		thumpBmp.recycle();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "webpage" plus the current milliseconds, so two shares in the same
		// millisecond get the same id.
		req.transaction = StringUtils.makeUniqueName("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		SocialApi.wxApi.sendReq(req);
	}

	public void shareWebpage(String webpageUrl, String imagePath, String title) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (StringUtils.isEmpty(title)) {
			msg.title = "示例应用";
		} else {
			if (title.length() > 128)
				msg.title = title.substring(0, 127);
			else
				msg.title = title;
		}
		msg.description = "少儿学习才艺，就找示例应用！";

		Bitmap bmp = null;

		if (!StringUtils.isEmpty(imagePath)) {

			// A path starting with "http://" or "https://" is downloaded; otherwise it is read from disk.
			if (imagePath.startsWith("http://") || imagePath.startsWith("https://"))
				bmp = BitmapLoader.downloadBitmap(imagePath);
			else
				bmp = BitmapLoader.loadBitmapFromFile(imagePath);

			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.ic_launcher);
			}
		} else {
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher);
		}

		Bitmap thumpBmp = Bitmap.createScaledBitmap(bmp, 90, 90, true);
		msg.thumbData = StringUtils.bitmapToPngBytes(thumpBmp, true);
		thumpBmp.recycle();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = StringUtils.makeUniqueName("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		SocialApi.wxApi.sendReq(req);
	}

}
