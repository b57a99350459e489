package com.norbelix.midou.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose first row is a pull-to-refresh header and whose last is a load-more footer,
 * so item positions run one ahead of the adapter. Reaching the footer by scrolling, or tapping
 * it, calls onLoadMore; see PullRows for the footer states.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/** The go-to-top control shows once the first visible row is past this one. */
	private static final int TOP_ROWS = 1;
	private final PullRows rows;
	private boolean footerAdded;
	private int scrollState = SCROLL_STATE_IDLE;
	private GoTopListener goTopListener;
	private boolean goTopShown;
	private boolean pulled;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new PullRows(context);
		addHeaderView(rows.header, null, false);
		super.setOnScrollListener(this);
	}

	/** The footer row is added with the first adapter, after any footer the caller added. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(rows.footer, null, false);
		}
		super.setAdapter(adapter);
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

	public void setXListViewGoTopListener(GoTopListener listener) {
		goTopListener = listener;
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
		if (rows.onTouch(ev, getFirstVisiblePosition() == 0)) {
			pulled = true;
			setSelection(0);
			return true;
		}
		if (pulled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
			// A pull is no tap: the row under the finger gets no click.
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
			pulled = false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	/** Only a scroll reaches the footer: a layout of a short list starts no load-more. */
	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		if (scrollState != SCROLL_STATE_IDLE && totalCount > 0 && first + visibleCount >= totalCount) {
			rows.footerReached();
		}
		boolean away = first > TOP_ROWS;
		if (goTopListener != null && away != goTopShown) {
			goTopShown = away;
			if (away) {
				goTopListener.onShow();
			} else {
				goTopListener.onHide();
			}
		}
	}
}
