/*
 * Thin wrapper over one ProgressDialog made from the given context; setMessageRes resolves a
 * string resource through that context, and show and dismiss act on that same dialog.
 */
package com.norbelix.midou.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框封装
 */
public class LoadingDialog {
	
	private final Context context;
	private final ProgressDialog dialog;
	
	public LoadingDialog(Context context) {
		this.context = context;
		dialog = new ProgressDialog(context);
	}
	
	public void show() {
		dialog.show();
	}
	
	public void setMessageRes(int id) {
		dialog.setMessage(context.getResources().getString(id));
	}
	
	public void setMessage(String msg) {
		dialog.setMessage(msg);
	}
	
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}
	
	public void dismiss() {
		dialog.dismiss();
	}

}
