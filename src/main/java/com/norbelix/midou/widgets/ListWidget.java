/*
 * Builds a ScrollView whose only child stacks a header container above a Columns view group.
 * setAdapter registers a data set observer, and each change rebuilds every item view from the
 * adapter with new click listeners that report positions offset by the headers. Columns measures
 * each child at the width of one column and records where it placed it in lefts and tops. onLayout
 * only replays those arrays, so layout depends on measure having run first for the same children.
 */
package com.norbelix.midou.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.norbelix.midou.StyleableAttrs;

/**
 * A vertically scrolling adapter view that lays its items out in columns, each item going to the
 * shortest column, below its header rows. Positions count the header rows first, as in a
 * ListView. Attrs: plaColumnNumber (default 2), plaLandscapeColumnNumber, and
 * plaColumnPaddingLeft/Right around the columns.
 */
public class ListWidget extends ScrollView {
	/**
	 * The single child that ScrollView allows, holding the headers above the columns.
	 */
	final LinearLayout body;
	private final LinearLayout headers;
	private final Columns columns;
	private ListAdapter adapter;
	private ItemClickListener itemClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Each change rebuilds all item views at once, and none are recycled, so the cost
			// grows with the adapter's count.
			fillColumns();
		}

		/** As in an AdapterView, the rows are made anew on the next pass, after the caller's changes. */
		@Override
		public void onInvalidated() {
			post(new Runnable() {
				@Override
				public void run() {
					fillColumns();
				}
			});
		}
	};

	public ListWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		headers = new LinearLayout(context);
		headers.setOrientation(LinearLayout.VERTICAL);
		columns = new Columns(context);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PinterestLikeAdapterView);
		// Defaults to 2 columns; a positive landscape value replaces it only when the screen is
		// landscape at construction time.
		columns.count = a.getInt(StyleableAttrs.PinterestLikeAdapterView_plaColumnNumber, 2);
		int landscape = a.getInt(StyleableAttrs.PinterestLikeAdapterView_plaLandscapeColumnNumber, -1);
		if (landscape > 0 && context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE) {
			columns.count = landscape;
		}
		columns.setPadding(
				a.getDimensionPixelSize(StyleableAttrs.PinterestLikeAdapterView_plaColumnPaddingLeft, 0), 0,
				a.getDimensionPixelSize(StyleableAttrs.PinterestLikeAdapterView_plaColumnPaddingRight, 0), 0);
		a.recycle();
		body.addView(headers, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		body.addView(columns, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setColumnNumber(int count) {
		// Must be at least 1, because onMeasure divides the width by it and sizes the heights
		// array with it.
		columns.count = count;
		columns.requestLayout();
	}

	public void addHeaderView(View header) {
		headers.addView(header);
	}

	/** Header rows come before the items; index 0 places a row above all the others. */
	void addHeaderView(View header, int index) {
		headers.addView(header, index);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering first stops an old adapter from still rebuilding this view after it
			// has been swapped out.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillColumns();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/** The adapter item at a list position, which counts the header rows first. */
	public Object getItemAt(int position) {
		// Subtracts the header rows, so with two headers position 2 is adapter item 0; positions
		// that fall inside the headers map to negative indexes.
		return adapter.getItem(position - headers.getChildCount());
	}

	private void fillColumns() {
		columns.removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Passing a null convertView means the adapter cannot reuse a view, so it builds a new
			// one for every item.
			final View item = adapter.getView(i, null, columns);
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(ListWidget.this, item,
								headers.getChildCount() + index, adapter.getItemId(index));
					}
				}
			});
			columns.addView(item);
		}
	}

	/** Places its children, in order, each at the bottom of the then shortest column. */
	static final class Columns extends ViewGroup {
		int count;
		private int[] lefts = new int[0];
		private int[] tops = new int[0];

		Columns(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			int width = MeasureSpec.getSize(widthSpec);
			// Integer division drops the remainder: a width of 1000 px with no padding and 3
			// columns gives 333 px per column, leaving 1 px unused on the right.
			int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / count);
			int[] heights = new int[count];
			lefts = new int[getChildCount()];
			tops = new int[getChildCount()];
			int tallest = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// A positive fixed height is applied exactly; any other child, such as
				// wrap_content or match_parent, is measured unbounded at its natural height.
				int childHeight = child.getLayoutParams() != null && child.getLayoutParams().height > 0
						? MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), childHeight);
				int shortest = 0;
				// Ties go to the lowest index, so with column heights 300, 200, 200 the item goes
				// to column 1.
				for (int c = 1; c < count; c++) {
					if (heights[c] < heights[shortest]) {
						shortest = c;
					}
				}
				lefts[i] = getPaddingLeft() + shortest * columnWidth;
				tops[i] = heights[shortest];
				heights[shortest] += child.getMeasuredHeight();
				tallest = Math.max(tallest, heights[shortest]);
			}
			// The measured height is that of the tallest column, or 0 when there are no children.
			setMeasuredDimension(width, tallest);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// The length check skips children added since the last measure, whose positions have
			// not been recorded yet.
			for (int i = 0; i < getChildCount() && i < tops.length; i++) {
				View child = getChildAt(i);
				child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(),
						tops[i] + child.getMeasuredHeight());
			}
		}
	}
}
