/*
 * Binds GiftInfo records to rows showing an icon, name, score, stock, price and view count, plus
 * an exchange button whose tap goes to GiftDetailClickListener. That listener reads context and
 * source straight from this adapter, and GiftListRefreshTask reschedules itself through handler,
 * which is why these fields are package-private. Callers append, prepend or clear items and then
 * call notifyDataSetChanged. A new listType takes effect on the next bind.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.GiftInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    Context context;
    private LinkedList<GiftInfo> items;
    private ImageLoader imageLoader;
    private int listType;
    int source;

    public GiftListAdapter(Context context, View view, ImageLoader imageLoader, int listType, int source) {
        this.context = context;
        this.items = new LinkedList<GiftInfo>();
        this.imageLoader = imageLoader;
        this.listType = listType;
        this.source = source;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<GiftInfo> items) {
        this.items.addAll(items);
    }

    public void addItemsFirst(List<GiftInfo> items) {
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
        GiftInfo gift = items.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gift_list_item, null);
            GiftListHolder holder = new GiftListHolder();
            holder.image = (ScaleImageView) view.findViewById(R.id.giftIcon);
            holder.name = (TextView) view.findViewById(R.id.giftName);
            holder.score = (TextView) view.findViewById(R.id.exchangeScore);
            holder.exchangeButton = (Button) view.findViewById(R.id.exchange);
            holder.sumNumber=(TextView)view.findViewById(R.id.sumNumber);
            holder.price=(TextView)view.findViewById(R.id.price);
            holder.pageView=(TextView)view.findViewById(R.id.viewCount);
            view.setTag(holder);
        }
        GiftListHolder holder = (GiftListHolder) view.getTag();
        holder.name.setText(gift.getName() == null ? "" : gift.getName());
        // A score of 0 shows only the label, while 500 shows "兑换积分:500积分". Likewise a stock of 3
        // reads "礼品数量:3件" and a price of 12 reads "市场价格:12元".
        holder.score.setText(gift.getScore() == 0 ? "兑换积分:" : "兑换积分:" + gift.getScore()+"积分");
        holder.sumNumber.setText(gift.getSumNumber()==null?"礼品数量:":"礼品数量:"+gift.getSumNumber()+"件");
        holder.price.setText(gift.getPrice()==null?"市场价格:":"市场价格:"+gift.getPrice()+"元");

        // gift is the stored record, so msTime drops by one on each bind of this row, not each
        // second; a value of 5 reaches 0 after five binds and then stays there.
        if (gift.getMsTime() > 0) {
            items.get(position).setMsTime(gift.getMsTime() - 1);
        }
        holder.pageView.setText("浏览量:"+gift.getPageView());
        // A fixed square of 150 density-independent units, so a density of 2.0 gives a 300-pixel
        // side.
        holder.image.setImageWidth((int) (AppConstants.density * 150));
        holder.image.setImageHeight((int) (AppConstants.density * 150));

        // A missing icon URL shows the empty_photo drawable, replacing any picture a recycled row
        // still holds.
        if (!StringUtils.isEmpty(gift.getIconUrl()))
            imageLoader.display(gift.getIconUrl(), holder.image);
        else
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
        // 剩余库存大于0且列表类型为2才显示兑换按钮
        if (gift.getSumNumber()>0&&listType == 2) {
            // A fresh listener on each bind ties the button to this row's gift; otherwise a
            // recycled button would act on the gift it last showed.
            holder.exchangeButton.setVisibility(View.VISIBLE);
            holder.exchangeButton.setOnClickListener(new GiftDetailClickListener(this, gift));
        } else {
            // Needed for recycled rows, which may still have the button visible from an earlier
            // gift.
            holder.exchangeButton.setVisibility(View.GONE);
        }
        return view;
    }


    Handler handler = new Handler();
    /**
     * Refresh task bound to this adapter. Once posted on handler, it notifies every second, and
     * each notify rebinds the visible rows and so lowers their msTime.
     */
    private Runnable refreshTask = new GiftListRefreshTask(this);

}
