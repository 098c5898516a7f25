// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mFormatter;
    private Float mMin, mMax;
    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private boolean mDrawGridLines = true, mDrawAxisLine = true, mDrawLabels = true, mCenterAxisLabels;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public ValueFormatter getValueFormatter() { return mFormatter; }
    public void setValueFormatter(ValueFormatter f) { mFormatter = f; }
    /**
     * An unset bound reads as 0 in this stub, while the library returns the minimum or maximum it
     * computed from the data.
     */
    public float getAxisMinimum() { return mMin == null ? 0f : mMin; }
    public void setAxisMinimum(float min) { mMin = min; }
    public float getAxisMaximum() { return mMax == null ? 0f : mMax; }
    public void setAxisMaximum(float max) { mMax = max; }
    public boolean isAxisMinSet() { return mMin != null; }
    public boolean isAxisMaxSet() { return mMax != null; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { mLabelCount = Math.max(2, count); }
    /**
     * The force flag is ignored, so the count is never enforced exactly as the library does when
     * force is true.
     */
    public void setLabelCount(int count, boolean force) { setLabelCount(count); }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean draw) { mDrawGridLines = draw; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean draw) { mDrawAxisLine = draw; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean draw) { mDrawLabels = draw; }
    public boolean isCenterAxisLabels() { return mCenterAxisLabels; }
    public void setCenterAxisLabels(boolean center) { mCenterAxisLabels = center; }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }

    public String format(float value) {
        return (mFormatter != null ? mFormatter : DEFAULT).getFormattedValue(value);
    }

    private static final ValueFormatter DEFAULT = new ValueFormatter() {};
}
