// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mValueAboveBar = true, mBarShadow;
    private final RectF mBar = new RectF();

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawValueAboveBar(boolean above) { mValueAboveBar = above; }
    public void setDrawBarShadow(boolean draw) { mBarShadow = draw; }

    @Override
    protected float xSpace() { return mData.getBarWidth() / 2f; }

    @Override
    protected boolean startAtZero() { return true; }

    /** Draws one bar (or one segment of a stacked bar). */
    protected void drawBar(Canvas canvas, RectF bar, Paint paint) { canvas.drawRect(bar, paint); }

    @Override
    protected void drawData(Canvas c) {
        float hw = mData.getBarWidth() / 2f;
        double base = Math.max(mYMin, Math.min(0, mYMax));
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntries().get(i);
                float l = toPx(e.getX() - hw), r = toPx(e.getX() + hw);
                if (mBarShadow) {
                    mBar.set(l, mContent.top, r, mContent.bottom);
                    // The shadow is always this light gray here, while the library takes the data
                    // set's own shadow color, of which this gray is only the default.
                    fill(c, Color.rgb(215, 215, 215), 0f);
                }
                float[] vals = e.getYVals();
                if (vals != null) {
                    double acc = base;
                    for (int k = 0; k < vals.length; k++) {
                        double top = acc + vals[k] * mPhaseY;
                        mBar.set(l, toPy(top), r, toPy(acc));
                        fill(c, set.getColor(k), set.getBarBorderWidth());
                        acc = top;
                    }
                } else {
                    double y = base + (e.getY() - base) * mPhaseY;
                    mBar.set(l, toPy(Math.max(y, base)), r, toPy(Math.min(y, base)));
                    fill(c, set.getColor(i), set.getBarBorderWidth());
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(dp(set.getValueTextSize()));
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float top = toPy(base + (e.getY() - base) * mPhaseY);
                    c.drawText(set.format(e.getY()), (l + r) / 2f,
                            mValueAboveBar ? top - dp(2) : top + dp(2) + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
    }

    private void fill(Canvas c, int color, float border) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        drawBar(c, mBar, mPaint);
        if (border > 0f) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(border));
            // The border is always black here, while the library reads the border color from the
            // data set, where black is only the default.
            mPaint.setColor(Color.BLACK);
            drawBar(c, mBar, mPaint);
        }
    }
}
