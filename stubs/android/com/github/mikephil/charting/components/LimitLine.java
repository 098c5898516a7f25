// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {
    /**
     * Only RIGHT_BOTTOM exists and is the default, unlike MPAndroidChart's four positions with
     * RIGHT_TOP as default.
     */
    public enum LimitLabelPosition { RIGHT_BOTTOM }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.RED;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_BOTTOM;
    private DashPathEffect mDash;

    public LimitLine(float limit) { this(limit, ""); }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }
    public String getLabel() { return mLabel; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Stores the width as given, whereas MPAndroidChart limits it to a range and converts dp to
     * pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public int getLineColor() { return mLineColor; }
    public void setLineColor(int color) { mLineColor = color; }
    public LimitLabelPosition getLabelPosition() { return mLabelPosition; }
    public void setLabelPosition(LimitLabelPosition position) { mLabelPosition = position; }
    public DashPathEffect getDashPathEffect() { return mDash; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
}
