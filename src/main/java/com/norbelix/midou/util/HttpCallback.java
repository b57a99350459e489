package com.norbelix.midou.util;

import com.norbelix.midou.entitys.BaseResultJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ResultCallback for HttpRequestHelper.postRequest that hands a reply of status 0 to success as
 * a JSON object (status, error, data), and the status of any other reply to error.
 */
public abstract class HttpCallback implements ResultCallback {

	public abstract void success(JSONObject json);

	public abstract void error(int status);

	@Override
	public void onResult(BaseResultJson result, boolean success, Object data) {
		if (!success) {
			error(result.status);
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("status", result.status);
			json.put("error", result.error);
			json.put("data", result.data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		success(json);
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object data) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String url, Object data) {
		return false;
	}
}
