/*
 * Lists sign-up users as rows with an avatar, real name and phone number. Entries are held in a
 * LinkedList maintained by addItems, addItemsToFront and clear. getView inflates a row the first
 * time, stores its SignUpViewHolder as the tag, and then reads the holder back from the tag in
 * every case.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class SignUpAdapter extends BaseAdapter{
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Shared by all getView calls and overwritten on each one. It only points at the holder of the
	 * row currently being bound.
	 */
	private SignUpViewHolder holder;
	
	public SignUpAdapter(Context context,XListView listView,ImageLoader imageLoader){
		this.context=context;
		this.items=new LinkedList();
		this.imageLoader=imageLoader;
	}
	
	public void clear(){
		items.clear();
	}
	
	public void addItems(List items){
		this.items.addAll(items);
	}
	
	public void addItemsToFront(List item){
		// Reverse addFirst keeps the batch's order at the front of the list.
		for(int i=item.size()-1;i>=0;i--){
			items.addFirst(item.get(i));
		}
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
		final UserInfo user=(UserInfo)items.get(position);
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.see_sign_up_item, null);
			holder=new SignUpViewHolder();
			holder.photoView=(ImageView)convertView.findViewById(R.id.courseImage);
			holder.nameView=(TextView)convertView.findViewById(R.id.name);
			holder.phoneView=(TextView)convertView.findViewById(R.id.phone);
			
			convertView.setTag(holder);
		}
		// Runs after inflation too, so a new row and a recycled row both bind through the holder
		// in their own tag.
		holder=(SignUpViewHolder)convertView.getTag();
		
		// A user with no head icon URL shows the default head drawable.
		if(!StringUtils.isEmpty(user.getHeadIconUrl())){
			imageLoader.displayImage(user.getHeadIconUrl(), holder.photoView);
		}else{
			holder.photoView.setImageResource(R.drawable.default_head);
		}
		holder.nameView.setText(user.getRealName()==null?"":user.getRealName());
		holder.phoneView.setText(user.phone==null?"":user.phone);
		
		return convertView;
	}

}
