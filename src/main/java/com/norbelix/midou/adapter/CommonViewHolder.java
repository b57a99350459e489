/*
 * Generic row holder: get inflates a layout on first use and stores the holder as the row's tag,
 * then returns that same holder for recycled rows. Child views are looked up once by id and
 * cached, and each setter returns the holder so calls can be chained.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.util.ImageLoader;
import com.norbelix.midou.util.TaskOrder;

public class CommonViewHolder {
	private final SparseArray views;
	private View convertView;
	private int position;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.position = position;
		this.views = new SparseArray();
		// Inflating against parent without attaching gives the row the parent's layout params and
		// leaves attaching to the list.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(this);
	}

	public static CommonViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new CommonViewHolder(context, parent, layoutId, position);
		}
		// A recycled convertView must have been made by this class, or this tag cast fails.
		CommonViewHolder viewHolder = (CommonViewHolder) convertView.getTag();
		viewHolder.position = position;
		return viewHolder;
	}

	public View getConvertView() {
		return convertView;
	}

	public View findView(int viewId) {
		View view = (View) views.get(viewId);
		// An id missing from the layout gives null; that null is stored, but get returns null
		// again next time, so the lookup repeats.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public CommonViewHolder setImageResource2(int viewId, int drawableId) {
		((ImageView) findView(viewId)).setImageResource(drawableId);
		return this;
	}

	public CommonViewHolder setText2(int viewId, String text) {
		((TextView) findView(viewId)).setText(text);
		return this;
	}

	public CommonViewHolder loadImage(int viewId, String uri) {
		ImageLoader.getInstance(3, TaskOrder.LIFO).displayImage(uri,
				(ImageView) findView(viewId));
		return this;
	}
}
