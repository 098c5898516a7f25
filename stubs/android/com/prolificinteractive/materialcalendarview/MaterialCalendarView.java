// Stand-in for material-calendarview 2.x, not the vendor's code: a month grid drawn on a Canvas, months 1-based.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends View {
    private static final int ROWS = 6;
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private final TextPaint mText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarDay mMonth, mSelected;
    /**
     * The default title here is the year and 1-based month number, such as 2024-3; the library's
     * default formats the month name and year instead.
     */
    private TitleFormatter mTitleFormatter = d -> d.getYear() + "-" + d.getMonth();
    private OnDateSelectedListener mDateListener;
    private OnMonthChangedListener mMonthListener;

    public MaterialCalendarView(Context context) { this(context, null); }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarDay t = CalendarDay.today();
        mMonth = CalendarDay.from(t.getYear(), t.getMonth(), 1);
        // The selection is always this fixed light gray circle, where the library's default takes
        // the theme's accent color.
        mSelPaint.setColor(Color.rgb(220, 220, 220));
    }

    public void setTitleFormatter(TitleFormatter formatter) { mTitleFormatter = formatter; invalidate(); }
    public void setOnDateChangedListener(OnDateSelectedListener listener) { mDateListener = listener; }
    public void setOnMonthChangedListener(OnMonthChangedListener listener) { mMonthListener = listener; }
    public void addDecorator(DayViewDecorator decorator) { if (decorator != null) mDecorators.add(decorator); invalidate(); }
    public void removeDecorator(DayViewDecorator decorator) { mDecorators.remove(decorator); invalidate(); }

    private float cell() { return getWidth() / 7f; }

    /** Grid index 0..41 of day 1 and the month's length, weeks starting on Sunday. */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mMonth.getYear(), mMonth.getMonth() - 1, 1);
        // Weeks always start on Sunday in this stub, so index 0 is Sunday; the library takes the
        // first day of the week from the default locale.
        return new int[] {c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(w, resolveSize((int) (w / 7f * (ROWS + 1.6f)), heightSpec));
    }

    @Override
    protected void onDraw(Canvas c) {
        float cell = cell(), head = cell * 0.6f;
        mText.setColor(Color.BLACK);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(cell * 0.35f);
        c.drawText(String.valueOf(mTitleFormatter.format(mMonth)), getWidth() / 2f, cell * 0.6f, mText);
        c.drawText("<", cell / 2f, cell * 0.6f, mText);
        c.drawText(">", getWidth() - cell / 2f, cell * 0.6f, mText);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        mText.setTextSize(cell * 0.28f);
        mText.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) c.drawText(names[i + 1], cell * (i + 0.5f), cell + head * 0.6f, mText);
        int[] shape = monthShape();
        mText.setTextAlign(Paint.Align.LEFT);
        for (int d = 1; d <= shape[1]; d++) {
            int i = shape[0] + d - 1;
            float left = cell * (i % 7), top = cell + head + cell * (i / 7);
            CalendarDay day = CalendarDay.from(mMonth.getYear(), mMonth.getMonth(), d);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator deco : mDecorators) if (deco.shouldDecorate(day)) deco.decorate(facade);
            if (day.equals(mSelected)) c.drawCircle(left + cell / 2f, top + cell / 2f, cell * 0.4f, mSelPaint);
            if (facade.mBackground != null) {
                facade.mBackground.setBounds((int) left, (int) top, (int) (left + cell), (int) (top + cell));
                facade.mBackground.draw(c);
            }
            SpannableString label = new SpannableString(String.valueOf(d));
            for (Object span : facade.mSpans) label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mText.setColor(Color.BLACK);
            StaticLayout layout = StaticLayout.Builder.obtain(label, 0, label.length(), mText, (int) cell)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            c.save();
            c.translate(left, top + (cell - layout.getHeight()) / 2f);
            layout.draw(c);
            c.restore();
        }
    }

    /**
     * Months change here only through taps on the arrows in the top row; the library also pages
     * between months by swiping.
     */
    private void showMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mMonth.getYear(), mMonth.getMonth() - 1 + delta, 1);
        mMonth = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        invalidate();
        if (mMonthListener != null) mMonthListener.onMonthChanged(this, mMonth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (e.getAction() != MotionEvent.ACTION_UP) return false;
        performClick();
        float cell = cell(), x = e.getX(), y = e.getY() - cell - cell * 0.6f;
        if (e.getY() < cell) {
            if (x < cell) showMonth(-1);
            else if (x > getWidth() - cell) showMonth(1);
            return true;
        }
        int[] shape = monthShape();
        int d = (y < 0 ? -1 : (int) (y / cell) * 7 + (int) (x / cell)) - shape[0] + 1;
        if (d >= 1 && d <= shape[1]) {
            mSelected = CalendarDay.from(mMonth.getYear(), mMonth.getMonth(), d);
            invalidate();
            if (mDateListener != null) mDateListener.onDateSelected(this, mSelected, true);
        }
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
