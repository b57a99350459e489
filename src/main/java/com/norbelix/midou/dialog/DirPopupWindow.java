/*
 * Folder picker popup: BasePopupWindow's constructor calls initViews, which fills the ListView
 * through DirAdapter, then bindEvents, which attaches DirItemClickListener. The listener is read
 * only at click time, so setListener may be called after construction.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.ListView;

import com.norbelix.midou.R;

import java.util.List;

public class DirPopupWindow extends BasePopupWindow {
	

	private ListView listView;
	DirSelectListener listener;
	
	public DirPopupWindow(int width, int height, List imageFolders, View convertView) {
		super(convertView, width, height, true, imageFolders);
	}

	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.id_list_dir);
		listView.setAdapter(new DirAdapter(this, context, items, R.layout.list_dir_item));
	}
	
	public void setListener(DirSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onExtraArgs(Object... datas) {
	}

	@Override
	public void bindEvents() {
		listView.setOnItemClickListener(new DirItemClickListener(this));
	}

	@Override
	public void loadData() {
	}
	
	
}
