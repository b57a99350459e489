/*
 * Shows PlatformNotice entries as rows with a title, build date, content and an optional link
 * line. Entries are held in a LinkedList that addItems appends to, addItemsToFront prepends to and
 * clear empties. getView inflates a row once and afterwards reuses its PlatformNoticeViewHolder
 * from the tag.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.PlatformNotice;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

public class PlatformNoticeAdapter extends BaseAdapter{
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;
	
	public PlatformNoticeAdapter(Context context,XListView listView,ImageLoader imageLoader){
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
		// Prepends in reverse order so the batch keeps its sequence ahead of older notices.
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
		final PlatformNotice notice=(PlatformNotice)items.get(position);
		PlatformNoticeViewHolder viewHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.platform_notice_item, null);
			viewHolder=new PlatformNoticeViewHolder();
			viewHolder.titleView=(TextView)convertView.findViewById(R.id.noticeTitle);
			viewHolder.timeView=(TextView)convertView.findViewById(R.id.time);
			viewHolder.contentView=(TextView)convertView.findViewById(R.id.content);
			viewHolder.noticeUrlView=(TextView)convertView.findViewById(R.id.noticUrl);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(PlatformNoticeViewHolder)convertView.getTag();
		}
		
		// A null title, date or content becomes empty text, so recycled rows drop the last
		// notice's strings.
		viewHolder.titleView.setText(notice.getTitle()==null?"":notice.getTitle());
		viewHolder.timeView.setText(notice.getBuildDate()==null?"":notice.getBuildDate());
		viewHolder.contentView.setText(notice.getContent()==null?"":notice.getContent());
		
		// Notice type 0 hides the link line and any other type shows it. Both branches run so that
		// reused rows are reset.
		if(notice.getType()==0){
			viewHolder.noticeUrlView.setVisibility(View.GONE);
		}else{
			viewHolder.noticeUrlView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
