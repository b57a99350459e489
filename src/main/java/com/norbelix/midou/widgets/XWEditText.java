package com.norbelix.midou.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A multi-line EditText inside a ScrollView: while its own text can scroll, it keeps the touch
 * from the parent so that the text scrolls instead of the page.
 */
public class XWEditText extends EditText {
	public XWEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean scrolls = canScrollVertically(1) || canScrollVertically(-1);
		int action = event.getActionMasked();
		if (getParent() != null && scrolls) {
			getParent().requestDisallowInterceptTouchEvent(
					action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(event);
	}
}
