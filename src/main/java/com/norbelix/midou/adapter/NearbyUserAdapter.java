/*
 * Binds UserInfo entries to rows of a nearby-user list. Each row shows avatar, nickname,
 * signature, praise and fan counts, distance, and a follow count plus badge that depend on the
 * user type. Entries sit in a LinkedList changed through addItems, addItemsToFront and clear. Rows
 * reuse a NearbyUserViewHolder kept in the view's tag.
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

import java.util.LinkedList;
import java.util.List;

public class NearbyUserAdapter extends BaseAdapter{
	private LinkedList items;
	private Context context;
	private ImageLoader imageLoader;
	
	public NearbyUserAdapter(Context context,final View listView,ImageLoader imageLoader){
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
		// Reverse iteration with addFirst puts the batch in front while keeping its order.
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
		NearbyUserViewHolder viewHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.nearby_item, null);
			viewHolder=new NearbyUserViewHolder();
			viewHolder.avatarView=(ImageView)convertView.findViewById(R.id.expertImage);
			viewHolder.nameView=(TextView)convertView.findViewById(R.id.expertName);
			viewHolder.contentView=(TextView)convertView.findViewById(R.id.expertContent);
			viewHolder.signView=(TextView)convertView.findViewById(R.id.sign);
			viewHolder.praiseView=(TextView)convertView.findViewById(R.id.praise_sum);
			viewHolder.fansView=(TextView)convertView.findViewById(R.id.fans);
			viewHolder.attentionView=(TextView)convertView.findViewById(R.id.attention);
			viewHolder.attentionTextView=(TextView)convertView.findViewById(R.id.attentionText);
			viewHolder.teacherImageView=(ImageView)convertView.findViewById(R.id.teacherImg);
			viewHolder.distanceView=(TextView)convertView.findViewById(R.id.distance);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(NearbyUserViewHolder)convertView.getTag();
		}
		
		// Users without a head icon URL get the default head drawable.
		if(!StringUtils.isEmpty(user.getHeadIconUrl())){
			imageLoader.displayImage(user.getHeadIconUrl(), viewHolder.avatarView);
		}else{
			viewHolder.avatarView.setImageResource(R.drawable.default_head);
		}
		viewHolder.nameView.setText((user.getNikeName()==null)?"":user.getNikeName());
		// An empty or missing signature falls back to the default sign string resource.
		if(StringUtils.isEmpty(user.getSign())){
			viewHolder.signView.setText(R.string.sign);
		}else{
			viewHolder.signView.setText(user.getSign());
		}
		// A null praise sum reads as zero. A sum of 12 gives "/被赞12次".
		viewHolder.praiseView.setText((user.getPraiseSum()==null)?"/被赞0次":("/被赞"+user.getPraiseSum()+"次"));
		viewHolder.fansView.setText((user.getFansSum()==0)?"0":(""+user.getFansSum()));
		// The distance is shown exactly as the entry holds it, and null shows nothing.
		viewHolder.distanceView.setText(user.distance==null?"":user.distance);

		// Each case sets the visibility of the badge and follow views itself, since a recycled row
		// may hold another type's state.
		switch(user.getUserType()){
			
		// Type 1 has no badge. Its follow count shows together with its label.
		case 1:
			viewHolder.teacherImageView.setVisibility(View.GONE);
			viewHolder.attentionTextView.setVisibility(View.VISIBLE);
			
			viewHolder.attentionView.setVisibility(View.VISIBLE);
			viewHolder.attentionView.setText((user.getFocusSum()==0)?"0":(""+user.getFocusSum()));
			break;
			
		// Type 2 shows the follow count and its label plus the teacher badge.
		case 2:
			viewHolder.attentionTextView.setVisibility(View.VISIBLE);
			viewHolder.attentionView.setVisibility(View.VISIBLE);
			viewHolder.attentionView.setText((user.getFocusSum()==0)?"0":(""+user.getFocusSum()));
			viewHolder.teacherImageView.setVisibility(View.VISIBLE);
			viewHolder.teacherImageView.setImageResource(R.drawable.teacher);
			break;
			
		// Type 3 hides the badge and the whole follow count with its label.
		case 3:
			viewHolder.teacherImageView.setVisibility(View.GONE);
			
			viewHolder.attentionTextView.setVisibility(View.GONE);
			viewHolder.attentionView.setVisibility(View.GONE);
			break;
			
		// Type 4 matches type 2 but uses the expert teacher badge.
		case 4:
			viewHolder.attentionTextView.setVisibility(View.VISIBLE);
			viewHolder.attentionView.setVisibility(View.VISIBLE);
			viewHolder.attentionView.setText((user.getFocusSum()==0)?"0":(""+user.getFocusSum()));
			viewHolder.teacherImageView.setVisibility(View.VISIBLE);
			viewHolder.teacherImageView.setImageResource(R.drawable.teacher_expert);
			break;
		}
		
		return convertView;
	}

}
