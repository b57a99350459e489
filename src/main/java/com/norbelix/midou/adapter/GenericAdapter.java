/*
 * Base adapter over a caller-supplied List. getView gets a row holder from CommonViewHolder.get
 * with the fixed layout, hands it and the item to the subclass's bindView, and returns the
 * holder's convert view. Subclasses implement only bindView.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericAdapter extends BaseAdapter {

	protected final int layoutResId;
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, so changes made to it show up after
	 * notifyDataSetChanged.
	 */
	protected List items;

	public GenericAdapter(Context context, List items, int layoutResId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutResId = layoutResId;
	}

	private CommonViewHolder obtainHolder(int position, View convertView,
			ViewGroup parent) {
		return CommonViewHolder.get(context, convertView, parent, layoutResId,
				position);
	}

	public abstract void bindView(CommonViewHolder holder, Object obj);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = obtainHolder(position, convertView, parent);
		bindView(holder, getItem(position));
		return holder.getConvertView();
	}

}
