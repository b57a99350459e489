// Stand-in for the QQ SDK (not served as a jar): the error of a QQ call.
package com.tencent.tauth;

public class UiError {
	public final int errorCode;
	public final String errorMessage, errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
