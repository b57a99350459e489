// Stand-in for the Weibo SDK (not served as a jar): the message of a share.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public WebpageObject mediaObject;
}
