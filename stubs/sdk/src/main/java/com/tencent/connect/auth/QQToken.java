// Stand-in for the QQ SDK (not served as a jar): the open id of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
	private String openId;

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}
}
