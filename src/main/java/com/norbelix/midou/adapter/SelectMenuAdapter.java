/*
 * Lists plain strings for a selection menu and highlights the row at the chosen position.
 * setSelectedPosition only stores the index; the highlight appears when getView next binds the
 * rows.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;

import java.util.LinkedList;
import java.util.List;

public class SelectMenuAdapter extends BaseAdapter{
	private Context context;
	private LinkedList items;
	/**
	 * -1 matches no row, since positions start at 0, so nothing is highlighted until a position is
	 * set.
	 */
	private int selectedPosition=-1;
	
	public SelectMenuAdapter(Context context){
		this.context=context;
		this.items=new LinkedList();
	}
	
	public void setSelectedPosition(int position){
		selectedPosition=position;
	}
	
	public void addItems(List items){
		this.items.addAll(items);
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
	public View getView(int position, View convertView, ViewGroup vg) {
		String text=(String)items.get(position);
		SelectMenuViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.select_menu_dialog_item, null);
			viewHolder=new SelectMenuViewHolder();
			viewHolder.textView=(TextView)convertView.findViewById(R.id.text1);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(SelectMenuViewHolder)convertView.getTag();
		}
		
		viewHolder.textView.setText(text==null?"":text);
		// The selected row gets the menu background colour and every other row is reset to
		// transparent, so a recycled selected row does not stay highlighted.
		if(position==selectedPosition){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.select_menu_background_color));
		}else{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		
		return convertView;
	}

}
