/*
 * Feeds a list view with the user's uploaded works. Callers fill an internal LinkedList of
 * MyWorksInfo through addItems, addItemsToFront and clear, and getView turns one entry into a row.
 * Each row is inflated once, with its child views cached in a MyWorksViewHolder set as the view's
 * tag, and later binds reuse that holder. A row shows either a formatted upload date or a plain
 * line, a voice icon or a loaded picture, the bracketed works type and the title.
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
import com.norbelix.midou.entitys.MyWorksInfo;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class MyWorksAdapter extends BaseAdapter{
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;
	private String dateText="";
	
	/**
	 * Splits on hyphens and labels each part: one part gives the year, two add a line break and
	 * the month, and three add the day. So "2015-06-12" becomes "2015年", a new line, then
	 * "06月12日". Any other part count leaves the builder empty and returns an empty string.
	 */
	private String formatDate(String date){
		String result;
		if(date==null){
			result="";
		}else{
			StringBuilder builder=new StringBuilder();
			String[] array=date.split("-");
			switch(array.length){
			
			case 1:
				builder.append(array[0]).append("年");
				break;
				
			case 2:
				builder.append(array[0]).append("年").append("\n").append(array[1]).append("月");
				break;
				
			case 3:
				builder.append(array[0]).append("年").append("\n").append(array[1]).append("月").append(array[2]).append("日");
				break;
			}
			
			result=builder.toString();
		}
		
		return result;
	}
	
	public MyWorksAdapter(final Context context, XListView listView,ImageLoader imageLoader){
		this.context=context;
		this.items=new LinkedList();
		this.imageLoader=imageLoader;
	}
	
	public void clear(){
		items.clear();
	}
	
	public void addItems(List item){
		items.addAll(item);
	}
	
	public void addItemsToFront(List item){
		// Walks the batch backwards so that each addFirst pushes the earlier entries ahead. With
		// [C] held and [A, B] passed, the list goes to [B, C] and then [A, B, C], keeping the
		// batch's order.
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
		final MyWorksInfo item=(MyWorksInfo)items.get(position);
		String currentDateText=item.getUploadDate();
		MyWorksViewHolder viewHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.my_works_list_item, null);
			viewHolder=new MyWorksViewHolder();
			viewHolder.imageView=(ImageView)convertView.findViewById(R.id.worksImage);
			viewHolder.dateView=(TextView)convertView.findViewById(R.id.worksDate);
			viewHolder.lineView=(TextView)convertView.findViewById(R.id.line);
			viewHolder.typeView=(TextView)convertView.findViewById(R.id.type);
			viewHolder.titleView=(TextView)convertView.findViewById(R.id.title);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(MyWorksViewHolder)convertView.getTag();
		}
		
		// Both branches set both views, because a recycled row may still carry the other state.
		if(currentDateText==null){
			viewHolder.lineView.setVisibility(View.VISIBLE);
			viewHolder.dateView.setVisibility(View.GONE);
		}else{
			viewHolder.lineView.setVisibility(View.GONE);
			viewHolder.dateView.setVisibility(View.VISIBLE);
			
			viewHolder.dateView.setText(formatDate(currentDateText));
		}
		
		// Works types that SocialApi.isInRange accepts get the fixed voice drawable. All others
		// load their image URL, or fall back to the empty-photo placeholder when the URL is empty.
		if(SocialApi.isInRange(item.getWorksType())){
			viewHolder.imageView.setImageResource(R.drawable.voice);
		}else{
			if(!StringUtils.isEmpty(item.getImgUrl())){
				imageLoader.displayImage(item.getImgUrl(), viewHolder.imageView);
			}else{
				viewHolder.imageView.setImageResource(R.drawable.empty_photo);
			}
		}
		
		viewHolder.typeView.setText("["+item.getWorksTypeString()+"]");
		viewHolder.titleView.setText(item.getWorksTitle()==null?"":item.getWorksTitle());
		
		return convertView;
	}

}
