/*
 * Fits and centres a bitmap in the configured screen size, then lets one finger drag it and two
 * fingers pinch-zoom it. All placement goes through one image matrix: setImageBitmap resets it to
 * the fitted layout, and onTouchEvent rebuilds it on each move from a snapshot taken when the
 * gesture began. The screen width and height should be set before the bitmap, because the fit is
 * computed only inside setImageBitmap.
 */
package com.norbelix.midou.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A full-screen image view: a bitmap set on it is fitted and centred in the screen size given,
 * then one finger drags it and two fingers pinch-zoom it.
 */
public class ZoomImageView extends ImageView {
	/**
	 * Gesture modes: DRAG from the first finger down, ZOOM once a second finger lands far enough
	 * away, NONE after any other action.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private Activity mActivity;
	private int screenW;
	private int screenH;
	private final Matrix matrix = new Matrix();
	/**
	 * Snapshot of the matrix at gesture start; each move restarts from it, so translations and
	 * scales do not pile up frame by frame.
	 */
	private final Matrix saved = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float startDistance;
	private int mode = NONE;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
	}

	public void setScreen_W(int width) {
		screenW = width;
	}

	public void setScreen_H(int height) {
		screenH = height;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		matrix.reset();
		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			// A zero or unset screen size falls back to the view's own size, which is zero before
			// the first layout.
			int w = screenW > 0 ? screenW : getWidth();
			int h = screenH > 0 ? screenH : getHeight();
			// Uniform scale by the tighter side: a 540x540 bitmap on 1080x1920 gives min(2.0,
			// 3.56) = 2.0, and the translate below centres it at (0, 420).
			float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			saved.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			// Fingers closer than 10 pixels start no zoom, which keeps the later division by
			// startDistance away from near-zero values.
			if (startDistance > 10f) {
				saved.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(saved);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				// Scale is relative to the starting spread: fingers 100 pixels apart moving to 150
				// give 1.5, applied about the starting midpoint.
				float scale = distance(event) / startDistance;
				matrix.set(saved);
				matrix.postScale(scale, scale, mid.x, mid.y);
			}
			setImageMatrix(matrix);
			break;
		// UP, POINTER_UP and CANCEL all land here; after one finger of a pinch lifts, the other
		// does not drag until a fresh ACTION_DOWN.
		default:
			mode = NONE;
		}
		// Every event is consumed so the view keeps receiving the rest of the gesture.
		return true;
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
