// Stand-in for material-calendarview 2.x, not the vendor's code: a month grid drawn on a Canvas, months 1-based.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> mSpans = new ArrayList<>();
    Drawable mBackground;

    DayViewFacade() {}

    public void addSpan(Object span) { mSpans.add(span); }

    public void setBackgroundDrawable(Drawable drawable) { mBackground = drawable; }
}
