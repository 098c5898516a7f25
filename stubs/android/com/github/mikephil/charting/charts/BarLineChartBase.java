// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    /**
     * These zoom, drag, double-tap and highlight flags are only stored, since this stub has no
     * touch handling, so the chart never zooms, pans or highlights as the library's chart does.
     */
    private boolean mPinchZoom, mDrawGridBackground, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mDragXEnabled = true, mDragYEnabled = true, mDoubleTapToZoom = true, mHighlightPerDrag = true;
    protected final RectF mContent = new RectF();
    protected double mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDrawGridBackground(boolean draw) { mDrawGridBackground = draw; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isDragXEnabled() { return mDragXEnabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public boolean isDragYEnabled() { return mDragYEnabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDrag; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }

    /** Room left and right of the outermost x values (half a bar for bar charts). */
    protected float xSpace() { return 0f; }

    protected boolean startAtZero() { return false; }

    protected abstract void drawData(Canvas canvas);

    protected float toPx(double x) { return mContent.left + (float) ((x - mXMin) / (mXMax - mXMin)) * mContent.width(); }

    protected float toPy(double y) { return mContent.bottom - (float) ((y - mYMin) / (mYMax - mYMin)) * mContent.height(); }

    @Override
    protected void drawChart(Canvas c) {
        float[] b = mData.getBounds();
        mXMin = mXAxis.isAxisMinSet() ? mXAxis.getAxisMinimum() : (double) b[0] - xSpace();
        mXMax = mXAxis.isAxisMaxSet() ? mXAxis.getAxisMaximum() : (double) b[1] + xSpace();
        if (mXMax <= mXMin) { mXMin -= 0.5; mXMax += 0.5; }
        double lo = startAtZero() ? Math.min(0, b[2]) : b[2], hi = b[3];
        for (YAxis a : new YAxis[] {mAxisLeft, mAxisRight}) {
            for (LimitLine l : a.getLimitLines()) { lo = Math.min(lo, l.getLimit()); hi = Math.max(hi, l.getLimit()); }
        }
        hi += (hi - lo) * 0.1;
        // Both y axes share one range here, a fixed left bound winning over a fixed right one,
        // whereas the library scales each axis on its own from the data sets bound to it.
        mYMin = mAxisLeft.isAxisMinSet() ? mAxisLeft.getAxisMinimum() : mAxisRight.isAxisMinSet() ? mAxisRight.getAxisMinimum() : lo;
        mYMax = mAxisLeft.isAxisMaxSet() ? mAxisLeft.getAxisMaximum() : mAxisRight.isAxisMaxSet() ? mAxisRight.getAxisMaximum() : hi;
        if (mYMax <= mYMin) { mYMin -= 0.5; mYMax += 0.5; }

        float xText = labels(mXAxis) ? dp(mXAxis.getTextSize()) + dp(4) : 0f;
        // Every position other than BOTTOM is laid out as TOP here, while the library also places
        // x labels on both sides or inside the content.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(getPaddingLeft() + dp(mOffLeft) + yLabelWidth(mAxisLeft),
                getPaddingTop() + dp(mOffTop) + dp(4) + (bottom ? 0 : xText),
                getWidth() - getPaddingRight() - dp(mOffRight) - yLabelWidth(mAxisRight),
                getHeight() - getPaddingBottom() - dp(mOffBottom) - (bottom ? xText : 0));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mContent, mPaint);
        }
        drawXAxis(c, bottom);
        drawYAxis(c, mAxisLeft, true);
        drawYAxis(c, mAxisRight, false);
        c.save();
        c.clipRect(0, 0, mContent.left + mContent.width() * mPhaseX, getHeight());
        drawData(c);
        c.restore();
    }

    private boolean labels(AxisBase a) { return a.isEnabled() && a.isDrawLabelsEnabled(); }

    private float yLabelWidth(YAxis a) {
        if (!labels(a)) return 0f;
        mTextPaint.setTextSize(dp(a.getTextSize()));
        // Width comes from a fixed four-digit sample, not from the longest formatted label as in
        // the library.
        return mTextPaint.measureText("0000") + dp(4);
    }

    private static double step(double range, int count) {
        double raw = range / count;
        if (!(raw > 0) || Double.isInfinite(raw)) return 0;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        return Math.max(1, Math.round(raw / mag)) * mag;
    }

    private void setLine(int color) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(null);
        mPaint.setColor(color);
    }

    private void drawXAxis(Canvas c, boolean bottom) {
        if (!mXAxis.isEnabled()) return;
        double st = step(mXMax - mXMin, mXAxis.getLabelCount());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (double x = Math.ceil(mXMin / st) * st; st > 0 && x <= mXMax; x += st) {
            float px = toPx(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                setLine(Color.LTGRAY);
                c.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String s = mXAxis.format((float) x);
                float half = mTextPaint.measureText(s) / 2f;
                px = Math.max(half, Math.min(getWidth() - half, px));
                c.drawText(s, px, bottom ? mContent.bottom + dp(2) + mTextPaint.getTextSize() : mContent.top - dp(4), mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLine(mXAxis.getAxisLineColor());
            float y = bottom ? mContent.bottom : mContent.top;
            c.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    private void drawYAxis(Canvas c, YAxis a, boolean left) {
        if (!a.isEnabled()) return;
        double st = step(mYMax - mYMin, a.getLabelCount());
        mTextPaint.setTextSize(dp(a.getTextSize()));
        mTextPaint.setColor(a.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (double y = Math.ceil(mYMin / st) * st; st > 0 && y <= mYMax; y += st) {
            float py = toPy(y);
            if (a.isDrawGridLinesEnabled()) {
                setLine(Color.LTGRAY);
                c.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            if (a.isDrawLabelsEnabled()) {
                c.drawText(a.format((float) y), left ? mContent.left - dp(4) : mContent.right + dp(4), py + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (a.isDrawAxisLineEnabled()) {
            setLine(a.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            c.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
        for (LimitLine l : a.getLimitLines()) {
            float py = toPy(l.getLimit());
            setLine(l.getLineColor());
            mPaint.setStrokeWidth(dp(l.getLineWidth()));
            mPaint.setPathEffect(l.getDashPathEffect());
            c.drawLine(mContent.left, py, mContent.right, py, mPaint);
            mPaint.setPathEffect(null);
            mTextPaint.setTextSize(dp(l.getTextSize()));
            mTextPaint.setColor(l.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(l.getLabel(), mContent.right - dp(4), py + dp(2) + mTextPaint.getTextSize(), mTextPaint);
        }
    }
}
