// Stand-in for PhotoView, not the vendor's code: an ImageView that zooms by pinch, pans by drag and resets on double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the library's PhotoView, which steps through medium and maximum zoom on double tap,
 * flings, and keeps the image inside the view, this stub clamps scale between 1 and 4, resets on
 * every double tap, and pans without bounds.
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix mZoom = new Matrix();
    private float mScale = 1f;
    private ScaleGestureDetector mScaler;
    private GestureDetector mGestures;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = Math.max(1f, Math.min(4f, mScale * d.getScaleFactor())) / mScale;
                mScale *= f;
                mZoom.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale <= 1f) return false;
                mZoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mScale = 1f;
                mZoom.reset();
                apply();
                return true;
            }
        });
    }

    private void apply() {
        if (mScale <= 1f) {
            mZoom.reset();
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            Matrix base = new Matrix(getImageMatrix());
            base.postConcat(mZoom);
            mZoom.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(mZoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaler.onTouchEvent(event);
        handled |= mGestures.onTouchEvent(event);
        if (mScale > 1f) getParent().requestDisallowInterceptTouchEvent(true);
        return handled || super.onTouchEvent(event);
    }
}
