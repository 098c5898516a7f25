// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private float mLineWidth = 1f;
    private Mode mMode = Mode.LINEAR;
    private Drawable mFillDrawable;
    private int mFillAlpha = 85;
    private Integer mCircleColor;
    private boolean mDrawCircles = true, mDrawCircleHole = true, mDrawFilled, mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable d) { mFillDrawable = d; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    /**
     * Until setCircleColor is called this follows the set's first color, whereas MPAndroidChart
     * keeps a separate circle color list with its own default.
     */
    public int getCircleColor() { return mCircleColor != null ? mCircleColor : getColor(); }
    public void setCircleColor(int color) { mCircleColor = color; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean draw) { mDrawCircles = draw; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean draw) { mDrawCircleHole = draw; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean draw) { mDrawFilled = draw; }
    public boolean isDrawHighlightIndicatorsEnabled() { return mDrawHighlightIndicators; }
    public void setDrawHighlightIndicators(boolean draw) { mDrawHighlightIndicators = draw; }
}
