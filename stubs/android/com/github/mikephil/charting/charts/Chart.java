// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private Description mDescription = new Description();
    /**
     * The description and legend are only kept for callers; nothing in this stub draws either,
     * unlike the library's chart.
     */
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    protected float mOffLeft, mOffTop, mOffRight, mOffBottom;
    /**
     * This flag is only stored; no drawing or touch code here reads it, whereas the library uses
     * it to switch off touch handling.
     */
    private boolean mTouchEnabled = true;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public void clear() { setData(null); }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description d) { mDescription = d; }
    public Legend getLegend() { return mLegend; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffLeft = left;
        mOffTop = top;
        mOffRight = right;
        mOffBottom = bottom;
    }

    public float getExtraBottomOffset() { return mOffBottom; }
    public void setExtraBottomOffset(float offset) { mOffBottom = offset; }

    public void animateX(int millis) { animateX(millis, Easing.Linear); }
    public void animateY(int millis) { animateY(millis, Easing.Linear); }
    public void animateX(int millis, Easing.EasingFunction easing) { runAnimation(millis, easing, true); }
    public void animateY(int millis, Easing.EasingFunction easing) { runAnimation(millis, easing, false); }

    private void runAnimation(int millis, TimeInterpolator easing, boolean x) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        a.setInterpolator(easing);
        a.addUpdateListener(v -> {
            if (x) mPhaseX = (float) v.getAnimatedValue();
            else mPhaseY = (float) v.getAnimatedValue();
            invalidate();
        });
        a.start();
    }

    protected float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(Color.GRAY);
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    protected abstract void drawChart(Canvas canvas);
}
