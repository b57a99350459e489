/*
 * Caller hooks used by JsonResponseHandler: verifyInput runs before a request, verifyResult runs
 * on the response, and then onResult is delivered through the main handler.
 */
package com.norbelix.midou.util;

import com.norbelix.midou.entitys.BaseResultJson;

public interface ResultCallback {
    void onResult(BaseResultJson result, boolean success, Object data);

    boolean verifyResult(BaseResultJson result, Object data);

    boolean verifyInput(String url, Object data);
}
