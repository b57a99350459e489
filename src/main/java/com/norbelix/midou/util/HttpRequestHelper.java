/*
 * Submits requests through HttpRequestManager to paths under the server root, which
 * AppConstants.serverUrl may redirect through the midou.server property. postRequest and request
 * both reach postRequestWithTag with a null tag. Replies are handed to a JsonResponseHandler
 * wrapping the caller's context and callback.
 */
package com.norbelix.midou.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.netcache.HttpRequestManager;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequestHelper {

	static Handler mainHandler = new Handler(Looper.getMainLooper());

	//提交请求，结果通过回调方法返回
	public static void postRequest(Context context, String url, List params,
			ResultCallback callback) {
		postRequestWithTag(context, url, params, null, callback);
	}

	// The callers' other name for postRequest.
	public static void request(Context context, String url, List params, ResultCallback callback) {
		postRequest(context, url, params, callback);
	}

	//提交请求，结果通过回调方法返回，并携带一个TAG对象
	public static void postRequestWithTag(Context context, String url,// 参数为相对于服务器根地址的路径
			List params, Object tag, ResultCallback callback) {
		// The root ends in a slash, so a relative path such as "share/list" becomes the root
		// followed by "share/list"; a leading slash on the path would double it.
		url = AppConstants.serverUrl("http://203.0.113.10:8080/huaer/") + url;
		appendQueryParams(url, params);
		// The same params list goes to the manager along with the tag.
		HttpRequestManager.getInstance().submit(url, tag, params, true, null,
				new JsonResponseHandler(context, callback));
	}

	// 拼接带请求参数的URL，如:?key1=value1&key2=value2&key3=value3
	private static void appendQueryParams(String url, List params) {
		StringBuilder sb = new StringBuilder();
		if (params != null && params.size() != 0) {
			sb.append(url).append("?");
			boolean first = true;
			for (Object item : params) {
				NameValuePair pair = (NameValuePair) item;
				if (first == true) {
					first = false;
					sb.append(pair.getName());
					sb.append("=");
				} else {
					sb.append("&");
					sb.append(pair.getName());
					sb.append("=");
				}
				sb.append(pair.getValue());
			}
		} else
			sb.append(url);
	}

}
