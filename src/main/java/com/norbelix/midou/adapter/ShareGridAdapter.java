/*
 * Shows a fixed array of image URLs as grid cells, one image per cell, loading each one through
 * the given ImageLoader. Cells reuse a ShareGridViewHolder stored in the view's tag.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

public class ShareGridAdapter extends BaseAdapter{
	private Context context;
	/**
	 * The item count is this array's length, so the array must be non-null and its size fixes the
	 * grid.
	 */
	private String[] imageUrls;
	private ImageLoader imageLoader;
	
	public ShareGridAdapter(Context context,String[] imageUrls,ImageLoader imageLoader){
		this.context=context;
		this.imageUrls=imageUrls;
		this.imageLoader=imageLoader;
	}
	
	
	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw URL string at that index.
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup vg) {
		ShareGridViewHolder viewHolder;
		
		// Inflates once per new cell; recycled cells fetch their holder from the tag.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.share_item_grid_item, null);
			viewHolder=new ShareGridViewHolder();
			viewHolder.imageView=(ImageView)convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ShareGridViewHolder)convertView.getTag();
		}
		
		// An empty URL loads nothing and clears the cell's image view.
		if(!StringUtils.isEmpty(imageUrls[position])){
			imageLoader.displayImage(imageUrls[position], viewHolder.imageView);
		}else{
			viewHolder.imageView.setImageDrawable(null);
		}
		
		return convertView;
	}

}
