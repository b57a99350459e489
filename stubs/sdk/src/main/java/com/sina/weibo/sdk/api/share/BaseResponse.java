// Stand-in for the Weibo SDK (not served as a jar): the result of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
}
