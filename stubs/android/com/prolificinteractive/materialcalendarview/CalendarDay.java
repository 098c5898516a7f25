// Stand-in for material-calendarview 2.x, not the vendor's code: a month grid drawn on a Canvas, months 1-based.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public final class CalendarDay {
    private final int mYear, mMonth, mDay;

    /**
     * Stored unchecked; the library builds a LocalDate here, which throws on an impossible date
     * such as month 13.
     */
    private CalendarDay(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    /** month is 1-based (1 = January). */
    public static CalendarDay from(int year, int month, int day) { return new CalendarDay(year, month, day); }

    public static CalendarDay today() {
        Calendar c = Calendar.getInstance();
        return from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() { return mYear; }
    public int getMonth() { return mMonth; }
    public int getDay() { return mDay; }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).mYear == mYear && ((CalendarDay) o).mMonth == mMonth && ((CalendarDay) o).mDay == mDay;
    }

    @Override
    public int hashCode() { return (mYear * 100 + mMonth) * 100 + mDay; }

    @Override
    public String toString() { return "CalendarDay{" + mYear + "-" + mMonth + "-" + mDay + "}"; }
}
