/*
 * Binds a list of NamingActivity entries to banner rows that hold the activity's period, page
 * views and an action button. Rows reuse a NamingActivityViewHolder kept in the view's tag. The
 * button state comes from two flags. An all-ended flag shows the finished label; otherwise a
 * per-user flag picks between an active button wired to a NamingActivityClickListener and a
 * greyed, unclickable one. The context field is package-visible because that listener starts
 * activities with it.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.NamingActivity;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class NamingActivityAdapter extends BaseAdapter{
	private LinkedList items;
	private ImageLoader imageLoader;
	Context context;
	
	public NamingActivityAdapter(Context context,final View v,ImageLoader imageLoader){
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
	
	/**
	 * Inserts in reverse so the batch lands before existing rows and keeps its own order.
	 */
	public void addItemsToFront(List item){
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
	public View getView(final int position,View convertView,ViewGroup  vg) {
		final NamingActivity item=(NamingActivity)items.get(position);
		NamingActivityViewHolder viewHolder;
		
		if(convertView==null){
			
			convertView=LayoutInflater.from(context).inflate(R.layout.naming_activity_list_item, null);
			viewHolder=new NamingActivityViewHolder();
			viewHolder.iconView=(ImageView)convertView.findViewById(R.id.icon);
			viewHolder.dateView=(TextView)convertView.findViewById(R.id.date);
			viewHolder.attendButton=(TextView)convertView.findViewById(R.id.attend);
			viewHolder.finishView=(TextView)convertView.findViewById(R.id.finish);
			viewHolder.viewCountView=(TextView)convertView.findViewById(R.id.viewCount);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(NamingActivityViewHolder)convertView.getTag();
		}
		
		// banner height scaled from a 720x300 design to the screen width
		viewHolder.iconView.getLayoutParams().height=StringUtils.scaleSize(context,720.0F, 300);
		// The width matches the screen, and FIT_XY stretches the image to the box, so every banner
		// fills the same scaled area.
		viewHolder.iconView.getLayoutParams().width=AppConstants.screenWidth;
		viewHolder.iconView.setScaleType(ScaleType.FIT_XY);	

		// Built once per bind and handed to the listener, so the join screen gets the same period
		// text. A missing start or end date leaves that side blank.
		final String dateText="活动时间："+(item.getStartDate()==null?"":item.getStartDate())+"—"+(item.getUserEndDate()==null?"":item.getUserEndDate());
		viewHolder.dateView.setText(dateText);
		
		viewHolder.viewCountView.setText("浏览量："+item.getPageView());

		if(!StringUtils.isEmpty(item.getIcon())){
			imageLoader.displayImage(item.getIcon(), viewHolder.iconView);
		}else{
			viewHolder.iconView.setImageResource(R.drawable.tupian);
		}
		
		
		// An all-ended activity shows only the finished label, whatever the user's own flag says.
		if(item.getAllEnd()==1){
			viewHolder.finishView.setVisibility(View.VISIBLE);
			viewHolder.attendButton.setVisibility(View.GONE);
		}else{
			
			// User flag 0 means the user can still act. The button is shown in the yellow style
			// and, by activity type, reads attend for type 1 or sign up for type 2.
			if(item.getUserEnd()==0){
				viewHolder.finishView.setVisibility(View.GONE);
				viewHolder.attendButton.setVisibility(View.VISIBLE);
				viewHolder.attendButton.setBackgroundResource(R.drawable.yellow_button_background_select);
				viewHolder.attendButton.setTextColor(context.getResources().getColor(R.color.white));
				if(item.getType()==1){
					viewHolder.attendButton.setText(R.string.attend);
				}else if(item.getType()==2){
					viewHolder.attendButton.setText(R.string.i_want_sign_up);
				}
				// A fresh listener per bind captures this row's activity, so a recycled button
				// acts on its current entry.
				viewHolder.attendButton.setOnClickListener(new NamingActivityClickListener(this,item,dateText));
			}else if(item.getUserEnd()==1){
				viewHolder.finishView.setVisibility(View.GONE);
				viewHolder.attendButton.setVisibility(View.VISIBLE);
				viewHolder.attendButton.setBackgroundResource(R.drawable.the_fence_corners);
				viewHolder.attendButton.setTextColor(context.getResources().getColor(R.color.white));
				if(item.getType()==1){
					viewHolder.attendButton.setText(R.string.user_join_end);
				}else if(item.getType()==2){
					viewHolder.attendButton.setText(R.string.sign_up_end);
				}
				viewHolder.attendButton.setClickable(false);
			}
			
		}
		
		return convertView;
	}

}
