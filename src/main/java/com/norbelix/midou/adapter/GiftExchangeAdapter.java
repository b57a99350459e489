/*
 * Shows GiftEchange records, each row with a user head image, nickname, gift name and quantity.
 * Callers append a batch with addItems, prepend one with addItemsFirst or empty the list with
 * clear, then call notifyDataSetChanged so the list redraws.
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
import com.norbelix.midou.entitys.GiftEchange;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class GiftExchangeAdapter extends BaseAdapter {

	private Context context;
	private LinkedList<GiftEchange> items;
	private ImageLoader imageLoader;

	public GiftExchangeAdapter(Context context, View view,
			ImageLoader imageLoader) {
		this.context = context;
		this.items = new LinkedList<GiftEchange>();
		this.imageLoader = imageLoader;
	}

	public void clear() {
		items.clear();
	}

	public void addItems(List<GiftEchange> items) {
		this.items.addAll(items);
	}

	public void addItemsFirst(List<GiftEchange> items) {
		// Walking the batch backwards keeps its order at the front: with [C] held and [A, B]
		// passed, i = 1 gives [B, C] and i = 0 gives [A, B, C].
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
		GiftEchange gift = items.get(position);
		// A new row is inflated and its four views are looked up once; recycled rows reuse the
		// holder from their tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.gift_exchange_item, null);
			GiftExchangeHolder holder = new GiftExchangeHolder();
			holder.image = (ImageView) view.findViewById(R.id.exchangeImage);
			holder.name = (TextView) view.findViewById(R.id.exchageName);
			holder.gift = (TextView) view.findViewById(R.id.exchangeGift);
			holder.number=(TextView)view.findViewById(R.id.exchageNum);
			view.setTag(holder);
		}
		GiftExchangeHolder holder = (GiftExchangeHolder) view.getTag();
		// A missing head icon URL falls back to default_head, which also overwrites any image left
		// from a recycled row.
		if (!StringUtils.isEmpty(gift.getUserHeadIcon()))
			imageLoader.display(gift.getUserHeadIcon(), holder.image);
		else
			holder.image.setImageResource(R.drawable.default_head);
		
		holder.name.setText(gift.getUserNickName() == null ? "" : gift.getUserNickName());
		// Null fields still print their label, so a null present name shows just "兑换礼物：", and a
		// number of 2 shows "数量：2".
		holder.gift.setText(gift.getPresentName() == null ? "兑换礼物：" :"兑换礼物："+gift.getPresentName());
		holder.number.setText(gift.getNumber()==null?"数量：":"数量："+gift.getNumber());
		return view;
	}
}
