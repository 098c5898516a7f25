// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Slices are drawn as a stroked ring with no center text, entry labels or transparent circle, and
 * the rotation flag is only stored since nothing handles touch; the library's pie draws those
 * parts and rotates on drag.
 */
public class PieChart extends Chart<PieData> {
    private boolean mRotationEnabled = true;
    private float mHoleRadius = 50f;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isRotationEnabled() { return mRotationEnabled; }
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    /** Percent of the radius left empty in the middle. */
    public float getHoleRadius() { return mHoleRadius; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
        if (total == 0f) return;
        float cx = (getWidth() + dp(mOffLeft) - dp(mOffRight)) / 2f, cy = (getHeight() + dp(mOffTop) - dp(mOffBottom)) / 2f;
        float r = Math.min(getWidth() - dp(mOffLeft + mOffRight), getHeight() - dp(mOffTop + mOffBottom)) / 2f;
        float ring = r * (1f - Math.max(0f, Math.min(mHoleRadius, 99f)) / 100f);
        float mid = r - ring / 2f;
        RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / mid);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mPhaseY;
            if (sweep > gap) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, false, mPaint);
            }
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                double m = Math.toRadians(angle + sweep / 2f);
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.format(e.getValue()), cx + mid * (float) Math.cos(m), cy + mid * (float) Math.sin(m), mTextPaint);
            }
            angle += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
