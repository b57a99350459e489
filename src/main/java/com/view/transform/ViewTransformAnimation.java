/*
 * Moves, scales and rotates a single View around a pivot, and sets its alpha, by attaching a
 * zero-length Animation that stays applied. obtain keeps one instance per view and makes a new one
 * whenever the view's current animation has been replaced. On each draw, applyTransformation
 * writes alpha and the matrix built by computeMatrix. Each setter records the transformed bounds,
 * changes the value, then invalidates the union of the old and new areas in the parent, so both
 * get redrawn.
 */
package com.view.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * View变换动效 使用Transformation实现View的伸缩，旋转，位移和透明度变化
 * 
 */
public final class ViewTransformAnimation extends Animation {

    /**
     * Parses the SDK string into an integer and compares it with the Honeycomb code.
     */
    public static final boolean preHoneycomb = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    private final WeakReference viewRef;
    private final Camera camera = new Camera();

    private float alpha = 1;
    private float translationX;
    private float translationY;
    private float scaleX = 1;
    private float scaleY = 1;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float pivotX;
    private float pivotY;
    private boolean hasPivot;
    private final RectF bounds = new RectF();
    private final RectF tempBounds = new RectF();
    private final Matrix matrix = new Matrix();

    /**
     * Keys are views held weakly, so map entries do not stop a view from being collected.
     */
    private static final WeakHashMap instances = new WeakHashMap();

    /**
     * Zero duration with fill-after makes the transformation take effect at once and stay after
     * the animation ends.
     */
    private ViewTransformAnimation(View targetView) {
        setDuration(0);
        setFillAfter(true);
        targetView.setAnimation(this);
        viewRef = new WeakReference(targetView);
    }

    /**
     * Checking getAnimation makes sure the returned instance is the one actually attached to the
     * view.
     */
    public static ViewTransformAnimation obtain(View targetView) {
        ViewTransformAnimation tmpAnimation = (ViewTransformAnimation) instances.get(targetView);

        if (tmpAnimation == null || tmpAnimation != targetView.getAnimation()) {
            tmpAnimation = new ViewTransformAnimation(targetView);
            instances.put(targetView, tmpAnimation);
        }

        return tmpAnimation;
    }

    private void updateBounds() {
        View view = (View) viewRef.get();
        if (view != null) {
            computeBounds(bounds, view);
        }
    }

    /**
     * Adds to the matrix it is given without resetting it, so callers must pass a cleared matrix;
     * the pivot defaults to the view's centre.
     */
    private void computeMatrix(Matrix matrix, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        final float px = hasPivot ? pivotX : w / 2f;
        final float py = hasPivot ? pivotY : h / 2f;
        final float rx = rotationX;
        final float ry = rotationY;
        final float rz = rotationZ;
        if (rx != 0 || ry != 0 || rz != 0) {
            Camera c = camera;
            c.save();
            c.rotateX(rx);
            c.rotateY(ry);
            c.rotateZ(-rz);
            c.getMatrix(matrix);
            c.restore();
            // Moving the pivot to the origin before rotating and back afterwards makes the Camera
            // rotation turn about the pivot.
            matrix.preTranslate(-px, -py);
            matrix.postTranslate(px, py);
        }
        final float sx = scaleX;
        final float sy = scaleY;
        if (sx != 1.0f || sy != 1.0f) {
            matrix.postScale(sx, sy);
            // This shift keeps the pivot fixed: with w=100, px=50, sx=2, the pivot maps to 100,
            // then shifts by -0.5*100 = -50, landing back at 50.
            matrix.postTranslate(-(px / w) * (w * sx - w), -(py / h) * (h * sy - h));
        }
        matrix.postTranslate(translationX, translationY);
    }

    /**
     * Gives the transformed view rectangle in parent coordinates, with left <= right and top <=
     * bottom.
     */
    private void computeBounds(RectF bounds, View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        computeMatrix(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    /**
     * Rounds outward with floor and ceil so partial pixels at both the old and new edges are
     * repainted; it does nothing if the view is gone or detached.
     */
    private void invalidateBounds() {
        View v = (View) viewRef.get();
        if (v == null) {
            return;
        }
        ViewParent p = v.getParent();
        if (p == null) {
            return;
        }

        final RectF r = tempBounds;
        computeBounds(r, v);
        r.union(bounds);

        ((View) p).invalidate((int) Math.floor(r.left), (int) Math.floor(r.top), (int) Math.ceil(r.right),
                (int) Math.ceil(r.bottom));
    }

    /**
     * updateBounds must run before the field changes, since invalidateBounds unions the new area
     * with the saved old one.
     */
    public void setScaleX(float value) {
        if (scaleX != value) {
            updateBounds();
            scaleX = value;
            invalidateBounds();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation trans) {
        View view = (View) viewRef.get();
        if (view == null) {
            return;
        }

        // The view is held weakly, so if it has been collected nothing is applied.
        trans.setAlpha(alpha);
        Matrix m = trans.getMatrix();
        computeMatrix(m, view);
    }

    public void setScaleY(float value) {
        if (scaleY != value) {
            updateBounds();
            scaleY = value;
            invalidateBounds();
        }
    }

    public void setTranslationX(float value) {
        if (translationX != value) {
            updateBounds();
            translationX = value;
            invalidateBounds();
        }
    }

}
