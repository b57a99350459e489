package com.norbelix.midou.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ListWidget with XListView's pull-to-refresh header as its first row and load-more footer
 * below the columns, so item positions run one ahead of the adapter. Scrolling to the footer, or
 * tapping it, calls onLoadMore; see PullRows for the footer states.
 */
public class XMultiColumnListView extends ListWidget {
	private final PullRows rows;

	public XMultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new PullRows(context);
		addHeaderView(rows.header, 0);
		body.addView(rows.footer);
	}

	public void setPullRefreshEnable(boolean enable) {
		rows.setRefreshEnabled(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		rows.setLoadEnabled(enable);
	}

	public void setXListViewListener(XListViewListener listener) {
		rows.listener = listener;
	}

	public void setFooterState(int state) {
		rows.setFooterState(state);
	}

	public void stopRefresh() {
		rows.stopRefresh();
	}

	public void stopLoadMore() {
		rows.stopLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return rows.onTouch(ev, getScrollY() == 0) || super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t + getHeight() > rows.footer.getTop()) {
			rows.footerReached();
		}
	}
}
