package com.norbelix.midou.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * An ad gallery: once started it moves to the next item every few seconds, wrapping from the
 * last to the first, and tells its IndexSelectListener each item selected, so the page dots
 * follow.
 */
public class GuideGallery extends Gallery implements AdapterView.OnItemSelectedListener {
	private static final long INTERVAL = 5000;
	private IndexSelectListener indexListener;
	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			SpinnerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				setSelection((getSelectedItemPosition() + 1) % adapter.getCount(), true);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemSelectedListener(this);
	}

	public void setChangePointViewListener(IndexSelectListener listener) {
		indexListener = listener;
	}

	public void startAutoScroll() {
		removeCallbacks(advance);
		postDelayed(advance, INTERVAL);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (indexListener != null) {
			indexListener.updateIndicator(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(advance);
		super.onDetachedFromWindow();
	}
}
