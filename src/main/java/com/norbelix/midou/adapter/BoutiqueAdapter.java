/*
 * Binds Boutique models to rows showing a full-width banner image, a name and a page-view count,
 * reusing rows through a BoutiqueViewHolder kept in each view's tag. The mutators change the
 * LinkedList without calling notifyDataSetChanged, so callers must call it after them.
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
import com.norbelix.midou.entitys.Boutique;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * List adapter for Boutique rows. Items start empty and are filled through prependItems (a
 * refresh) and appendItems (a further page).
 */
public class BoutiqueAdapter extends BaseAdapter {
    private Context context;
    private LinkedList items;
    private ImageLoader imageLoader;

    public BoutiqueAdapter(Context ctx, View root, ImageLoader imageLoader) {
        this.context = ctx;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }


    public void clear() {
        items.clear();
    }

    /**
     * Inserting from the last model backwards keeps the batch in its own order ahead of the
     * existing rows; an empty batch adds nothing.
     */
    public void prependItems(List models) {
        int head = models.size() - 1;
        for (int i = head; i >= 0; i--) {
            items.addFirst(models.get(i));
        }
    }

    public void appendItems(List models) {
        items.addAll(models);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Boutique model = (Boutique) items.get(position);

        BoutiqueViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.boutique_item, null);
            holder = new BoutiqueViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.goodsicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.goodsName);
            holder.viewCountView = (TextView)convertView.findViewById(R.id.viewCount);
            convertView.setTag(holder);
        }

        // Taken from the tag on both paths, so a recycled row uses the holder created when it was
        // inflated.
        holder = (BoutiqueViewHolder) convertView.getTag();

        // The sizes are written into the view's existing layout params on every bind. The width
        // follows AppConstants.screenWidth, and FIT_XY stretches the image to fill that box
        // without keeping its aspect ratio.
        holder.iconView.getLayoutParams().height = StringUtils.scaleSize(context, 720.0F, 300);
        holder.iconView.getLayoutParams().width = AppConstants.screenWidth;
        holder.iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        holder.titleView.setText(model.getName()==null?"":model.getName());
        // A null page view shows as an empty string rather than the text "null".
        holder.viewCountView.setText(model.getPageView()==null?"":(model.getPageView()+""));
        if (!StringUtils.isEmpty(model.getImage())) {
            imageLoader.displayImage(model.getImage(), holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.default_head);
        }

        return convertView;
    }
}
