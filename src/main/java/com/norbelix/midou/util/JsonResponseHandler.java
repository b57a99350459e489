/*
 * Adapts a ResultCallback to the network layer's RequestCallback. When a network result arrives,
 * it turns the body into a BaseResultJson and lets verifyResult judge it on the calling thread. It
 * then posts a PostResultRunner to HttpRequestHelper.mainHandler, which delivers onResult later.
 */
package com.norbelix.midou.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.base.netcache.HttpResult;
import com.base.net.http.NetworkMonitor;
import com.base.netcache.RequestCallback;
import com.norbelix.midou.entitys.BaseResultJson;

/**
 * 数据请求封装处理类
 */
class JsonResponseHandler implements RequestCallback {
    /**
     * Shared with PostResultRunner, which reads this field when it runs rather than when it is
     * posted.
     */
    BaseResultJson result = null;
    Context context;
    ResultCallback callback;

    public JsonResponseHandler(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Cached results are ignored; only network results reach the callback.
     */
    @Override
    public void onCacheLoaded(String key, Object userData, final HttpResult result) {
    }

    /**
     * 发起网络连接后得到结果
     */
    @Override
    public void onNetworkResult(String key, Object userData, boolean bFrom, final HttpResult hr) {
        if (callback != null) {
            result = new BaseResultJson();
            // This status-1 default stands when the request failed or the body did not parse.
            result.status = 1;
            boolean postResult = false;
            if (hr.isSuccess()) {
                BaseResultJson body = null;
                try {
                    body = JSON.parseObject((String) hr.getBody(), BaseResultJson.class);
                } catch (Exception e) {
                }
                if (body != null) {
                    result = body;
                }
            }
            try {
                // An exception from verifyResult counts as false.
                postResult = callback.verifyResult(result, userData);
            } catch (Exception e1) {
            }


            HttpRequestHelper.mainHandler.post(new PostResultRunner(this, postResult, userData));


        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkMonitor.getInstance(context).isConnected();
    }

    @Override
    public boolean interceptRequest(String url, Object userData) {
        // Without a callback no request is intercepted; otherwise verifyInput decides.
        return callback == null ? false : callback.verifyInput(url, userData);
    }
}
