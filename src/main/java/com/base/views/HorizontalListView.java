/*
 * Creates one child per adapter item on each data change and places them left to right at their
 * measured widths. offset is the scroll position in pixels, kept between 0 and contentWidth minus
 * the view width. Layout places the children shifted by offset, while drags and flings move the
 * existing children through moveTo.
 */
package com.base.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An adapter view that lays its items out in one row and scrolls it sideways with a drag or a
 * fling. It follows the adapter's changes, and a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Pixels the row is scrolled left; 0 shows the first item at the left edge.
	 */
	private int offset;
	/**
	 * Sum of the children's measured widths, set in onLayout and used by moveTo as the right
	 * bound.
	 */
	private int contentWidth;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Any change rebuilds every child from the adapter.
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};
	private final GestureDetector gestures;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector receive the later scroll, fling and
				// tap events.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is previous minus current x, so dragging left gives a positive dx and raises
				// offset.
				moveTo(offset + (int) dx);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// A leftward fling has negative velocity and raises offset; a velocity of -2000
				// px/s jumps 500 px at once, with no animation.
				moveTo(offset - (int) (vx / 4));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						// Child index equals adapter position because fill adds one child per
						// item, in order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering the old adapter stops its changes from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	private void fill() {
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// getView always gets null as the convert view, so each item's view is built fresh.
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			addViewInLayout(child, -1, params != null ? params
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Width is unbounded, so each child takes its natural width; a bounded parent height
			// caps each child as AT_MOST.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? heightSpec
							: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Only a non-exact height is replaced by the tallest child's height.
		if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With widths 100 and 150 and offset 30, the children's lefts are -30 and 70.
			child.layout(left - offset, 0, left - offset + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		contentWidth = left;
		// Re-clamps offset after the content or view width changes, for example when items were
		// removed.
		moveTo(offset);
	}

	/** Moves the row so that its pixel x sits at the left edge, within the row's ends. */
	private void moveTo(int x) {
		// With content 800 and width 300, x 600 gives 500 and x -20 gives 0; narrower content
		// makes the bound negative, so the target becomes 0.
		int target = Math.max(0, Math.min(x, contentWidth - getWidth()));
		if (target != offset) {
			for (int i = 0; i < getChildCount(); i++) {
				// Shifts children by the difference instead of relaying out; moving from 0 to 50
				// shifts each child 50 px left.
				getChildAt(i).offsetLeftAndRight(offset - target);
			}
			offset = target;
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return gestures.onTouchEvent(ev);
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
