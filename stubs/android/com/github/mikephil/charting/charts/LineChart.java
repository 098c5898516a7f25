// Stand-in for MPAndroidChart, not the vendor's code: only what the app calls, drawn simply on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    private float py(Entry e) { return toPy(mYMin + (e.getY() - mYMin) * mPhaseY); }

    @Override
    protected void drawData(Canvas c) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> es = set.getEntries();
            if (es.isEmpty()) continue;
            Path line = new Path();
            float px = 0f, py = 0f;
            for (int i = 0; i < es.size(); i++) {
                float x = toPx(es.get(i).getX()), y = py(es.get(i));
                if (i == 0) line.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) line.cubicTo((px + x) / 2f, py, (px + x) / 2f, y, x, y);
                else line.lineTo(x, y);
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px, mContent.bottom);
                fill.lineTo(toPx(es.get(0).getX()), mContent.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    c.save();
                    c.clipPath(fill);
                    d.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    d.draw(c);
                    c.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    c.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            c.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : es) {
                float x = toPx(e.getX()), y = py(e);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor());
                    // Circle radius is fixed at 4dp with a 2dp white hole, whereas the library
                    // takes both radii and the hole color from the data set.
                    c.drawCircle(x, y, dp(4), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        c.drawCircle(x, y, dp(2), mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) c.drawText(set.format(e.getY()), x, y - dp(6), mTextPaint);
            }
        }
    }
}
