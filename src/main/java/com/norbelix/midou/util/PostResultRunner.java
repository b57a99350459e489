/*
 * Runnable posted by JsonResponseHandler that passes the handler's current result, the
 * verifyResult outcome and the request's user data to onResult, skipping the call when the
 * callback is null.
 */
package com.norbelix.midou.util;

/**
 * 将请求结果回调给 ResultCallback
 */
class PostResultRunner implements Runnable {
    final JsonResponseHandler owner;
    final boolean success;
    final Object data;

    PostResultRunner(JsonResponseHandler owner, boolean success, Object data) {
        this.owner = owner;
        this.success = success;
        this.data = data;
    }

    @Override
    public void run() {

        if (owner.callback != null) {
            owner.callback.onResult(owner.result, success, data);
        }
    }
}
