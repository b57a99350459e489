/*
 * Sort-order dropdown shown as an AlertDialog at the top-right: show inflates the layout, fills
 * the list with three fixed items whose ids 0, 1 and 2 match their positions, and places the
 * window. OrderItemClickListener reads items, listener and dialog from here, so show must run
 * before any tap.
 */
package com.norbelix.midou.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序类型下拉框
 */
public class OrderTypePopup {
	
	private ListView listView;
	private View contentView = null;
	private Context context = null;
	Dialog dialog;
	List items = null;
	CoursePickListener listener;
	AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	
	/**
	 * Last chosen item; stays 0 and null until the first tap.
	 */
	int selectedId;
	String selectedName;

	public OrderTypePopup(Context context) {
		this.context = context;
	}

	/**
	 * Rebuilds items on every show, so repeated calls do not pile up entries.
	 */
	private void initItems() {
		items = new ArrayList();

		List<String> names = new ArrayList<String>();
		Item item = new Item();
		item.id = 0;
		item.name = "推荐排序";
		item.parentId = -1;
		items.add(item);

		item = new Item();
		item.id = 1;
		item.name = "价格排序";
		item.parentId = -1;
		items.add(item);

		item = new Item();
		item.id = 2;
		item.name = "点赞排序";
		item.parentId = -1;
		items.add(item);
		for (Item c : (List<Item>) items) {
			names.add(c.name);
		}
		listView.setAdapter(new ArrayAdapter(context, R.layout.spinner_item, names));
		listView.setOnItemClickListener(itemClickListener);
	}

	public void show() {
		contentView = LayoutInflater.from(context).inflate(R.layout.order_type_select, null);
		listView = (ListView) contentView.findViewById(R.id.orderList);
		initItems();
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// Content is set after show so AlertDialog's own layout does not replace it.
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 0.9f;
		wl.gravity = Gravity.TOP | Gravity.RIGHT;
		StringUtils.getScreenWidth(context);
		// Height is a fixed 400 pixels, while the width wraps the content.
		wl.height = 400;
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// E.g. a bar_height of 48 px places the dialog 96 px below the top.
		wl.y = (int) context.getResources().getDimension(R.dimen.bar_height) * 2;
		window.setAttributes(wl);
	}

	public void setListener(CoursePickListener listener) {
		this.listener = listener;
	}
}
