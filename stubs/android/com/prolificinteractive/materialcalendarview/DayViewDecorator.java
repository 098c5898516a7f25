// Stand-in for material-calendarview 2.x, not the vendor's code: a month grid drawn on a Canvas, months 1-based.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
