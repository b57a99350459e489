/*
 * Collects form fields and files and posts them in one synchronous Apache HttpClient request to
 * the URL built by AppConstants.serverUrl. The put, addParam, putFile and addFile calls only
 * append to two collections, and send, request and post all run the same post. The body type
 * depends on whether any file was added. The client is created and shut down within each call, and
 * the collections are never cleared, so the same instance can be posted again with the same
 * values.
 */
package com.base.netcache;

import com.norbelix.midou.util.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Fields and files posted in one synchronous request that returns the answer's bytes: a
 * multipart/form-data post when a file is added, else a UTF-8 form post.
 */
public class RequestParams {

	/**
	 * Pairs keep insertion order and allow duplicate names, each sent as its own pair.
	 */
	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();

	/**
	 * Files are keyed by name in insertion order; putting a name again replaces its file but keeps
	 * its place.
	 */
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
	}

	public void put(String name, File file) {
		files.put(name, file);
	}

	public void putFile(String name, File file) {
		put(name, file);
	}

	public void addParam(String name, String value) {
		put(name, value);
	}

	public void addFile(String name, File file) {
		put(name, file);
	}

	public byte[] send(String url) throws IOException {
		return post(url);
	}

	public byte[] request(String url) throws IOException {
		return post(url);
	}

	/** The answer's body when the status is 200, else null. */
	public byte[] post(String url) throws IOException {
		HttpPost request = new HttpPost(AppConstants.serverUrl(url));
		if (files.isEmpty()) {
			request.setEntity(new UrlEncodedFormEntity(fields, HTTP.UTF_8));
		} else {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create()
					.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Consts.UTF_8);
			ContentType text = ContentType.create("text/plain", Consts.UTF_8);
			for (NameValuePair pair : fields) {
				// A multipart text body needs a string, so a null value becomes an empty part.
				builder.addTextBody(pair.getName(), pair.getValue() == null ? "" : pair.getValue(), text);
			}
			for (Map.Entry<String, File> file : files.entrySet()) {
				builder.addBinaryBody(file.getKey(), file.getValue());
			}
			request.setEntity(builder.build());
		}
		DefaultHttpClient client = new DefaultHttpClient();
		// Timeouts are read from HttpRequestManager's shared settings on every call.
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, HttpRequestManager.connectTimeout);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, HttpRequestManager.readTimeout);
		try {
			HttpResponse response = client.execute(request);
			// Any other status, such as 304 or 500, yields null with the body unread; connection
			// failures surface as IOException.
			return response.getStatusLine().getStatusCode() == 200 ? EntityUtils.toByteArray(response.getEntity()) : null;
		} finally {
			// Shutting down the per-call connection manager releases its connections even when
			// execute or reading throws.
			client.getConnectionManager().shutdown();
		}
	}
}
