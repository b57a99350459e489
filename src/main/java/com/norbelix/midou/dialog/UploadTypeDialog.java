/*
 * Shows a grid of share types for an upload, backed by UploadTypeAdapter and
 * UploadTypeItemClickListener, with a publish button handled by UploadTypeConfirmListener. All
 * three are given this instance and can reach selectedType and callback through its
 * package-private fields.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

public class UploadTypeDialog
{
	/**
	 * Six drawable icon ids, which the adapter can reach through package access.
	 */
	int[] typeIcons = { R.drawable.draw, R.drawable.handwork, R.drawable.photography, R.drawable.disguise, R.drawable.sing, R.drawable.hottest_works };

	BaseAdapter adapter = new UploadTypeAdapter(this);
	AdapterView.OnItemClickListener itemClickListener = new UploadTypeItemClickListener(this);
	TypePickListener callback;
	Context context = null;
	Dialog dialog;
	ShareType selectedType;
	private GridView typeGrid = null;
	private View view = null;

	public UploadTypeDialog(Context context, TypePickListener listener)
	{
		this.context = context;
		this.callback = listener;
	}

	public void show()
	{
		this.view = LayoutInflater.from(this.context).inflate(R.layout.upload_picture_type, null);
		this.typeGrid = ((GridView)this.view.findViewById(R.id.shareType));
		this.typeGrid.setAdapter(this.adapter);
		this.typeGrid.setOnItemClickListener(this.itemClickListener);
		((Button)this.view.findViewById(R.id.publish)).setOnClickListener(new UploadTypeConfirmListener(this));
		// load the share types if they have not been fetched yet
		if ((AppState.items == null) || (AppState.items.size() < 2))
			SocialApi.getSharingTypes(this.context);
		Dialog newDialog = new Dialog(this.context, R.style.loading_dialog);
		this.dialog = newDialog;
		this.dialog.show();
		// Outside touches are ignored, so the dialog closes only through code that dismisses it.
		this.dialog.setCanceledOnTouchOutside(false);
		this.dialog.setContentView(this.view);
	}
}
