/*
 * Stores the tapped Item's id and name on OrderTypePopup; only when a listener is set does it
 * report them, sending an empty string for a name that isNotEmpty rejects, and dismiss the dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.base.util.StringUtil;
import com.norbelix.midou.entitys.Item;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderTypePopup popup;

	OrderItemClickListener(OrderTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		popup.selectedId = ((Item) popup.items.get(position)).id;
		popup.selectedName = ((Item) popup.items.get(position)).name;

		if (popup.listener != null) {
			String name = StringUtil.isNotEmpty(popup.selectedName) ? popup.selectedName : "";

			popup.listener.select(name, popup.selectedId);

			// Without a listener the dialog stays open after the tap.
			popup.dialog.dismiss();
		}
	}
}
