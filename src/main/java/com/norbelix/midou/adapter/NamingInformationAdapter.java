/*
 * Binds NamingInformation articles to rows that show a title image, title, summary, page views and
 * the publisher. Entries live in a LinkedList filled by addItems, addItemsToFront and clear. Each
 * row keeps its child views in a NamingInformationViewHolder set as its tag. The publisher name is
 * fixed at construction and shared by every row.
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
import com.norbelix.midou.entitys.NamingInformation;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class NamingInformationAdapter extends BaseAdapter{
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;
	private String publisherName;
	
	public NamingInformationAdapter(Context context, XListView listView,ImageLoader imageLoader,String publisherName){
		this.context=context;
		this.items=new LinkedList();
		this.imageLoader=imageLoader;
		this.publisherName=publisherName;
	}
	
	public void clear(){
		items.clear();
	}
	
	public void addItems(List item){
		items.addAll(item);
	}
	
	public void addItemsToFront(List item){
		// Adds the batch ahead of the current entries, walking backwards so it keeps its own
		// order.
		for(int i=item.size()-1;i>=0;i--){
			items.addFirst(item.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup vg) {
		final NamingInformation item=(NamingInformation)items.get(position);
		NamingInformationViewHolder viewHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.naming_information_item, null);
			viewHolder=new NamingInformationViewHolder();
			viewHolder.titleImageView=(ImageView)convertView.findViewById(R.id.titleImage);
			viewHolder.summaryView=(TextView)convertView.findViewById(R.id.summary);
			viewHolder.titleView=(TextView)convertView.findViewById(R.id.title);
			viewHolder.viewCountView=(TextView)convertView.findViewById(R.id.viewCount);
			viewHolder.authorView=(TextView)convertView.findViewById(R.id.author);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(NamingInformationViewHolder)convertView.getTag();
		}
		
		// Articles without an image URL show the app icon instead.
		if(!StringUtils.isEmpty(item.getImage())){
			imageLoader.displayImage(item.getImage(), viewHolder.titleImageView);
		}else{
			viewHolder.titleImageView.setImageResource(R.drawable.ic_launcher);
		}
		
		// Null text fields become empty strings, so a recycled row never keeps the previous
		// article's text.
		viewHolder.titleView.setText(item.getTitle()==null?"":item.getTitle());
		viewHolder.summaryView.setText(item.getSummary()==null?"":item.getSummary());
		// A null page view count shows as 0. Otherwise the value is appended to an empty string to
		// form the text.
		viewHolder.viewCountView.setText(item.getPageView()==null?"0":(""+item.getPageView()));
		// With no publisher name, only the label prefix is shown.
		viewHolder.authorView.setText(publisherName==null?"发布者:":("发布者:"+publisherName));
		
		return convertView;
	}

}
