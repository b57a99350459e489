/*
 * Shows a teacher's works as images in a multi-column list, with one image URL string per item.
 * The linked list is filled through clear, appendItems and prependItems. getView binds each URL
 * into a reused or inflated cell whose single ScaleImageView is cached in a WorksViewHolder.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbelix.midou.R;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.LinkedList;
import java.util.List;

public class TeacherWorksAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds URL strings; getView casts each element to String.
     */
    private LinkedList items;

    private ImageLoader imageLoader;

    /**
     * The list view argument is not kept.
     */
    public TeacherWorksAdapter(Context context, XMultiColumnListView listView, ImageLoader imageLoader) {
        this.context = context;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }

    public void clear() {
        items.clear();
    }

    public void appendItems(List itemsList) {
        items.addAll(itemsList);
    }

    /**
     * Adding from the end of the batch to the front keeps the batch order: [A, B] prepended to [X]
     * gives [A, B, X].
     */
    public void prependItems(List itemsList) {
        int size = itemsList.size();
        for (int i = size - 1; i >= 0; i--) {
            items.addFirst(itemsList.get(i));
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
    public View getView(int position, View convertView, ViewGroup parent) {
        String worksUrl = (String) items.get(position);
        WorksViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.teacher_works_item, null);
            holder = new WorksViewHolder();
            holder.image = (ScaleImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (WorksViewHolder) convertView.getTag();
        }
        // The 150 by 150 size is set on every bind, before the image is requested.
        holder.image.setImageWidth(150);
        holder.image.setImageHeight(150);
        if (!StringUtils.isEmpty(worksUrl)) {
            imageLoader.displayImage(worksUrl, holder.image);
        } else {
            // An empty URL clears the drawable, so a recycled cell does not keep showing the
            // previous work.
            holder.image.setImageDrawable(null);
        }
        return convertView;
    }
}
