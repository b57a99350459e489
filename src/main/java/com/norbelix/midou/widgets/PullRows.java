package com.norbelix.midou.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;

/**
 * The pull-to-refresh header row and the load-more footer row that XListView and
 * XMultiColumnListView share, with their states and the listener they call.
 * <p>
 * Footer states: 0 normal, 1 ready, 2 loading; 3 to 7 are end states (no data, last page, no
 * more, no more comments, no comments) that let no load-more start until a refresh.
 */
final class PullRows implements View.OnClickListener {
	static final int FOOTER_NORMAL = 0;
	static final int FOOTER_LOADING = 2;
	private static final int[] FOOTER_TEXTS = { R.string.xlistview_footer_hint_normal,
			R.string.xlistview_footer_hint_ready, R.string.xlistview_footer_hint_loading,
			R.string.xlistview_footer_hint_end, R.string.xlistview_footer_hint_last_page,
			R.string.xlistview_footer_hint_no_more, R.string.xlistview_footer_hint_no_more_comments,
			R.string.xlistview_footer_hint_no_comments };

	final View header;
	final View footer;
	private final View headerContent;
	private final View footerContent;
	private final TextView headerText;
	private final TextView footerText;
	/** Header height past which letting go starts a refresh. */
	private final int threshold;
	private boolean refreshEnabled = true;
	private boolean loadEnabled;
	private boolean refreshing;
	private int footerState = FOOTER_NORMAL;
	private float lastY = -1;
	XListViewListener listener;

	PullRows(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.xlistview_header, null);
		footer = inflater.inflate(R.layout.xlistview_footer, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		headerText = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		footerText = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		footerContent.setOnClickListener(this);
		footerContent.setVisibility(View.GONE);
	}

	void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
		if (!enabled) {
			setHeaderHeight(0);
		}
	}

	void setLoadEnabled(boolean enabled) {
		loadEnabled = enabled;
		footerContent.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		headerContent.getLayoutParams().height = height;
		headerContent.requestLayout();
	}

	private void setHeaderText(int text) {
		header.findViewById(R.id.xlistview_header_progressbar)
				.setVisibility(text == R.string.xlistview_header_hint_loading ? View.VISIBLE : View.GONE);
		headerText.setText(text);
	}

	/**
	 * Follows a touch on the list: a pull down while the list is at its top grows the header, and
	 * letting go past the threshold starts a refresh. True when the move was taken for the header.
	 */
	boolean onTouch(MotionEvent ev, boolean atTop) {
		float y = ev.getRawY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : y - lastY;
			lastY = y;
			if (!atTop || !refreshEnabled || (dy <= 0 && headerHeight() == 0)) {
				return false;
			}
			setHeaderHeight(Math.max(0, headerHeight() + (int) (dy / 1.8f)));
			if (!refreshing) {
				setHeaderText(headerHeight() > threshold ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (atTop && headerHeight() > 0) {
				if (!refreshing && headerHeight() > threshold) {
					startRefresh();
				}
				setHeaderHeight(refreshing ? threshold : 0);
			}
			return false;
		default:
			lastY = y;
			return false;
		}
	}

	/** A refresh reloads from the first page, so an end state of the footer no longer holds. */
	private void startRefresh() {
		refreshing = true;
		setHeaderText(R.string.xlistview_header_hint_loading);
		if (footerState > FOOTER_LOADING) {
			setFooterState(FOOTER_NORMAL);
		}
		if (listener != null) {
			listener.onRefresh();
		}
	}

	void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeaderHeight(0);
			setHeaderText(R.string.xlistview_header_hint_normal);
		}
	}

	void setFooterState(int state) {
		footerState = state;
		footer.findViewById(R.id.xlistview_footer_progressbar)
				.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
		footerText.setText(FOOTER_TEXTS[state]);
	}

	void stopLoadMore() {
		if (footerState == FOOTER_LOADING) {
			setFooterState(FOOTER_NORMAL);
		}
	}

	/** Starts a load-more, when loading is on, the footer idle and no refresh is running. */
	void footerReached() {
		if (loadEnabled && !refreshing && footerState < FOOTER_LOADING) {
			setFooterState(FOOTER_LOADING);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	/** A tap on the footer loads more, as reaching it does. */
	@Override
	public void onClick(View v) {
		footerReached();
	}
}
