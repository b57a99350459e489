/*
 * Binds GiftByStagesInfo models to rows showing an image, a title, a date range, a summary and a
 * page-view count, plus a status icon and buttons chosen by the batch's status. Rows are reused
 * through a GiftCardHolder kept in each view's tag. Status 2 wires the detail button to
 * GiftDetailClickListener2, and status 3 wires the exchange button to GiftExchangeClickListener;
 * both get this adapter and the row's model. The list changes only through clear, addAll and
 * prependItems, none of which notifies the view.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.GiftByStagesInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class GiftStagingAdapter extends BaseAdapter {
    /**
     * Package-private because GiftDetailClickListener2 reads it to start the next screen.
     */
    Context context;
    private LinkedList items;
    private ImageLoader imageLoader;

    public GiftStagingAdapter(Context ctx, View root, ImageLoader imageLoader) {
        this.context = ctx;
        this.items = new LinkedList();
        this.imageLoader = imageLoader;
    }


    public void clear() {
        items.clear();
    }

    public void addAll(List models) {
        items.addAll(models);
    }

    /**
     * Pushes the models onto the head from last to first, keeping their order: [A, B] ahead of [C]
     * gives [A, B, C]. An empty list adds nothing.
     */
    public void prependItems(List models) {
        int head = models.size() - 1;
        for (int i = head; i >= 0; i--) {
            items.addFirst(models.get(i));
        }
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
        GiftByStagesInfo model = (GiftByStagesInfo) items.get(position);
        GiftCardHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.gift_staging_list_item, null);
            holder = new GiftCardHolder();
            holder.image = (ScaleImageView) convertView.findViewById(R.id.byStagesIcon);
            holder.nameText = (TextView) convertView.findViewById(R.id.byStagesName);
            holder.timeText = (TextView) convertView.findViewById(R.id.startTime);
            holder.countText = (TextView) convertView.findViewById(R.id.summary);
            holder.icon = (ImageView) convertView.findViewById(R.id.statusImage);
            holder.exchangeButton = (Button) convertView.findViewById(R.id.exchangeList);
            holder.detailButton = (Button) convertView.findViewById(R.id.iWantExchange);
            holder.label = (TextView) convertView.findViewById(R.id.viewCount);
            convertView.setTag(holder);
        }

        // Read from the tag on both paths, so a recycled row binds through its own holder.
        holder = (GiftCardHolder) convertView.getTag();

        holder.nameText.setText(model.getTitle());
        // Shows a fixed label, then the exchange date and the hide date joined by a dash.
        holder.timeText.setText("时间:" + model.getExchangeDate() + "-" + model.getHideDate());
        holder.countText.setText(model.getSummary());
        holder.label.setText("浏览量:" + model.getPageView());
        // Both sizes are 120 scaled by the screen density and cut to an int, so a density of 2.0
        // gives 240 pixels.
        holder.image.setImageWidth((int) (120 * AppConstants.density));
        holder.image.setImageHeight((int) (120 * AppConstants.density));
        if (!StringUtils.isEmpty(model.getImageUrl())) {
            imageLoader.displayImage(model.getImageUrl(), holder.image);
        } else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
        }

        // Each of statuses 1, 2 and 3 sets the icon, the title color and the visibility of both
        // buttons, so a recycled row keeps no button from another status. The button it shows gets
        // a new listener, which replaces any old one.
        switch (model.getStatus()) {
            case 1://预告
                holder.icon.setImageResource(R.drawable.preview);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_90_color));
                holder.exchangeButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.GONE);
                break;
            case 2://进行中
                holder.icon.setImageResource(R.drawable.ongoing);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_90_color));
                holder.exchangeButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);
                holder.detailButton.setBackgroundResource(R.drawable.purple_colo_corners5);
                holder.detailButton.setOnClickListener(new GiftDetailClickListener2(this, model));

                break;
            case 3://已结束
                holder.icon.setImageResource(R.drawable.end);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_90_color));
                holder.exchangeButton.setVisibility(View.VISIBLE);
                holder.detailButton.setVisibility(View.GONE);
                holder.exchangeButton.setOnClickListener(
                        new GiftExchangeClickListener(this, model));
                break;
        }
        return convertView;
    }
}
