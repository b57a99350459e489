/*
 * Backs a ListView of followed users: callers fill a linked list of Attention items at either end
 * or clear it, and getView inflates a row once, keeps its views in an AttentionViewHolder stored
 * as the row tag, and rebinds avatar, name and counts on each call. A flag fixed at construction
 * chooses the row mode. In one mode the cancel view gets an AttentionClickListener for its item
 * and position; in the other the follow buttons reflect the item's isFocus value. showCancelDialog
 * opens a confirmation dialog wired to a CancelFocusAction built around this adapter.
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
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.entitys.Attention;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.LinkedList;
import java.util.List;

/**
 * 关注列表适配器
 */
public class AttentionListAdapter extends BaseAdapter{

	Context context;
	/**
	 * Holds Attention objects despite the String type argument; getView casts each entry, so
	 * adding another type fails only when that row is drawn.
	 */
	private LinkedList items;
	private ImageLoader imageLoader;
	protected static final String TAG = null;
	ConfirmDialog confirmDialog;
	/**
	 * Overwritten by every getView call, so it refers to the row bound last.
	 */
	AttentionViewHolder holder;
	String pendingUserId;
	int position;
	/**
	 * True gives rows a tappable cancel view; false hides it and shows follow buttons instead.
	 */
	private boolean showCancelButton;

	public AttentionListAdapter(Context context,final XListView XListView,ImageLoader imageLoader, boolean showCancelButton)
	{
		this.context = context;
		this.items = new LinkedList<String>();
		this.imageLoader = imageLoader;
		this.showCancelButton = showCancelButton;
	}

	/**
	 * Does not refresh the list; call notifyDataSetChanged after removing.
	 */
	void removeItem(int position)
	{
		items.remove(position);
	}

	/**
	 * Created once with this adapter and attached to every dialog that showCancelDialog opens.
	 */
	private ConfirmDialogCallback dialogListener = new CancelFocusAction(this);

	final void showCancelDialog() {
		confirmDialog = new ConfirmDialog(context, R.layout.alert_dialog);
		confirmDialog.setCallback(dialogListener);
		confirmDialog.setMessage("您确认要取消这个关注吗？");
		confirmDialog.show();
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * 在后面添加数据
	 */
	public void addItems(List list)
	{
		items.addAll(list);
	}

	/**
	 * 在前面添加数据
	 * @param list
	 */
	public void addItemsFirst(List list)
	{
		// Walks the list backwards so the block keeps its order at the head: adding [a, b] to [x]
		// inserts b, then a, giving [a, b, x].
		for (int i = list.size() - 1; i >= 0; i--)
		{
			items.addFirst(list.get(i));
		}
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return 0;
	}

	//从适配器获取当前正在显示的视图。
	public View getView(int position, View convertView, ViewGroup parent)
	{
		//获取指定位置Attention项
		final Attention attention = (Attention) items.get(position);

		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.attention_item, null);

			holder = new AttentionViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.attentionImage);
			holder.nickName = (TextView) convertView.findViewById(R.id.attentionName);
			holder.signature = (TextView) convertView.findViewById(R.id.cancelIterest);
			holder.fansSum = (TextView)convertView.findViewById(R.id.attention);
			holder.worksSum = (TextView)convertView.findViewById(R.id.fans);
			holder.focusButton = (TextView)convertView.findViewById(R.id.attentionbtn);
			holder.focusSum = (TextView)convertView.findViewById(R.id.already_attentionbtn);
			convertView.setTag(holder);
		}
		else
		{
			holder = (AttentionViewHolder) convertView.getTag();
		}

		if (!StringUtils.isEmpty(attention.getHeadIconUrl()))
		{
			imageLoader.displayImage(attention.getHeadIconUrl(), holder.image);
		}
		else
		{
			holder.image.setImageResource(R.drawable.default_head);
		}

		// A null nickname shows as an empty string.
		holder.nickName.setText(attention.getNikeName() == null ? "" : attention.getNikeName());
		// The fansSum view is R.id.attention and shows the follow count, while worksSum is
		// R.id.fans and shows fans; zero or negative counts show as "0".
		holder.fansSum.setText(attention.getFocusSum() <= 0 ? "0" : ""+attention.getFocusSum());
		holder.worksSum.setText(attention.getFansSum() <= 0 ? "0" : ""+attention.getFansSum());

		//取消关注按钮状态显示
		if(showCancelButton){
			holder.signature.setOnClickListener(new AttentionClickListener(this,attention,position));
		} else{

			// Follow mode: isFocus 0 shows an enabled follow button with a FocusClickListener, 1
			// shows the already-followed view, and any other value leaves both as a recycled row
			// last set them.
			holder.signature.setVisibility(View.GONE);
			if (attention.getIsFocus() == 0) {
				holder.focusSum.setVisibility(View.GONE);
				holder.focusButton.setVisibility(View.VISIBLE);
				holder.focusButton.setEnabled(true);
				holder.focusButton.setOnClickListener(new FocusClickListener(this,attention));
			}else if (attention.getIsFocus()==1) {
				holder.focusButton.setVisibility(View.GONE);
				holder.focusSum.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
