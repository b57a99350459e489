/*
 * Shows picture slots for an upload form from a list of maps, each holding a path under
 * "picturePath" and a drawable under "imageItem". A slot with a path shows its drawable and a
 * delete control that reports the path through PictureDeleteListener. A slot with an empty path
 * shows the add-image placeholder instead.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.StringUtils;

import java.util.List;
import java.util.Map;

public class UploadPictureAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so rows reflect whatever that list holds when the
     * list view next asks.
     */
    private List data;
    /**
     * Package-private so UploadDeleteClickListener can reach it when tapped.
     */
    PictureDeleteListener listener;

    public UploadPictureAdapter(Context c, List lists, PictureDeleteListener listener) {
        this.context = c;
        this.data = lists;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The path is read with toString, so every map must carry a non-null "picturePath" value.
        final String path = ((Map)data.get(position)).get("picturePath").toString();
        UploadPictureViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.upload_six_picture_item, null);
            holder = new UploadPictureViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.picture);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (UploadPictureViewHolder) convertView.getTag();
        }
        if (!StringUtils.isEmpty(path)){
            holder.picture.setImageDrawable((Drawable) ((Map)data.get(position)).get("imageItem"));
            // The delete control's visibility is set in both branches, so a recycled slot does not
            // keep its previous state.
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new UploadDeleteClickListener(this, path));
        }else{
            holder.picture.setImageResource(R.drawable.add_image);
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }
}
