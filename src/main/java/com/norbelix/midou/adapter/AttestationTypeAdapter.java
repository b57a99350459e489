/*
 * Lists attestation type strings, each with a delete control except the literal "+添加" entry. Rows
 * are recycled through a TwoTextViewHolder stored as the view tag. A delete click reaches a
 * PositionClickListener built with this adapter and the row's position.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;

import java.util.List;

public class AttestationTypeAdapter extends BaseAdapter {
	private Context context;
	private List items;
	PositionCallback callback;

	public AttestationTypeAdapter(Context context, List items,
			PositionCallback callback) {
		this.context = context;
		this.items = items;
		this.callback = callback;
	}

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every item must be a String; any other type fails this cast.
		String info = (String) items.get(position);
		TwoTextViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.attestation_teacher_type, null);
			holder = new TwoTextViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.type);
			holder.priceView = (TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (TwoTextViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row may carry the state of a
		// different item.
		if (info.equals("+添加")) {
			holder.priceView.setVisibility(View.GONE);
		} else {
			holder.priceView.setVisibility(View.VISIBLE);
			// A new listener on each bind keeps the position correct for recycled rows.
			holder.priceView.setOnClickListener(new PositionClickListener(
					this, position));
		}
		holder.nameView.setText(info);
		return convertView;
	}

}
