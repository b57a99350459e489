/*
 * Binds Goods records to rows showing a scalable image, title, view count and price, with the
 * image fetched by URL through the ImageLoader. Callers append with addItems, prepend a batch in
 * order with addItemsFirst or empty the list with clear, then call notifyDataSetChanged for the
 * view to redraw.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.Goods;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private LinkedList<Goods> items;
    private ImageLoader imageLoader;

    public GoodsAdapter(Context context, View view, ImageLoader imageLoader) {
        this.context = context;
        this.items = new LinkedList<Goods>();
        this.imageLoader = imageLoader;
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<Goods> items) {
        this.items.addAll(items);
    }

    public void addItemsFirst(List<Goods> items) {
        // Going from the last element back lets each addFirst push the earlier ones down, so [A,
        // B] placed in front of [C] ends as [A, B, C].
        for (int i = items.size() - 1; i >= 0; i--) {
            this.items.addFirst(items.get(i));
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
    public View getView(int position, View view, ViewGroup parent) {
        Goods goods = items.get(position);
        // Inflation and view lookup happen once per new row; recycled rows reuse the holder from
        // their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
            GoodsHolder holder = new GoodsHolder();
            holder.image = (ScaleImageView) view.findViewById(R.id.goodsImage);
            holder.title = (TextView) view.findViewById(R.id.goodsname);
            holder.pageView = (TextView) view.findViewById(R.id.viewCount);
            holder.price = (TextView) view.findViewById(R.id.money);
            view.setTag(holder);
        }
        GoodsHolder holder = (GoodsHolder) view.getTag();
        holder.title.setText(goods.getTitle() == null ? "" : goods.getTitle());
        // Non-null counts and prices become text through + "", so a page view of 42 shows "42",
        // and null shows an empty string.
        holder.pageView.setText(goods.getPageView() == null ? "" : goods.getPageView() + "");
        holder.price.setText(goods.getPrice() == null ? "" : goods.getPrice() + "");
        holder.image.setImageWidth(1);
        holder.image.setImageHeight(1);

        // An empty small-image URL shows default_head instead, overwriting whatever a recycled row
        // showed.
        if (!StringUtils.isEmpty(goods.getSmallImage())) {
            imageLoader.display(goods.getSmallImage(), holder.image);
        } else
            holder.image.setImageResource(R.drawable.default_head);
        return view;
    }
}
