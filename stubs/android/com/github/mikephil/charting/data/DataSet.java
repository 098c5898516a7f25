// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> mEntries;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>(Collections.singletonList(Color.rgb(64, 137, 255)));
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 9f;
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true, mHighlightEnabled = true;

    protected DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<T> getEntries() { return mEntries; }
    public int getEntryCount() { return mEntries.size(); }
    public String getLabel() { return mLabel; }
    public int getColor() { return mColors.get(0); }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setColor(int color) { mColors = new ArrayList<>(Collections.singletonList(color)); }
    public List<Integer> getColors() { return mColors; }
    /**
     * An empty list is ignored and a copy is kept, while MPAndroidChart stores the given list
     * itself.
     */
    public void setColors(List<Integer> colors) { if (!colors.isEmpty()) mColors = new ArrayList<>(colors); }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) list.add(c);
        setColors(list);
    }

    public int getValueTextColor() { return mValueTextColor; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public float getValueTextSize() { return mValueTextSize; }
    /**
     * Stored as given, whereas MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean draw) { mDrawValues = draw; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public String format(float value) {
        return (mValueFormatter != null ? mValueFormatter : DEFAULT).getFormattedValue(value);
    }

    private static final ValueFormatter DEFAULT = new ValueFormatter() {};
}
