/*
 * Draws one SCMonth as a grid of square cells, seven per row, with the 1st shifted right by the
 * month's leading blanks. Drawing asks the CalendarSelector which day is picked, and a tap is
 * turned back into a day number and passed to the callback from setSelector, so setSelector must
 * run before the view draws or is tapped.
 */
package com.pelvario.diaodiao.calendarselector.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Grid of one month's days, seven to a row; a tap on a day that can be picked reports it.
 */
public class MonthView extends View {

    interface OnDayClick {
        void onDay(int day);
    }

    private SCMonth month;
    private CalendarSelector selector;
    private OnDayClick onDayClick;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        selectPaint.setColor(Color.parseColor("#FF6A3C"));
    }

    public void setSCMonth(SCMonth month) {
        this.month = month;
        requestLayout();
        invalidate();
    }

    void setSelector(CalendarSelector selector, OnDayClick onDayClick) {
        this.selector = selector;
        this.onDayClick = onDayClick;
    }

    private int rows() {
        // Rounds up to whole weeks: 3 blanks and 31 days give (3 + 31 + 6) / 7 = 5 rows.
        return month == null ? 0 : (month.leadingBlanks + month.dayCount + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width so the cells are square: a 1080 px width with 5 rows gives 154 * 5
        // = 770 px.
        setMeasuredDimension(width, width / 7 * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (month == null) return;
        float cell = getWidth() / 7f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int day = 1; day <= month.dayCount; day++) {
            int index = month.leadingBlanks + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float cy = cell * (index / 7) + cell / 2;
            boolean selected = selector.isSelected(month, day);
            if (selected) {
                canvas.drawCircle(cx, cy, cell / 2.5f, selectPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : day > month.lastSelectableDay ? Color.LTGRAY : Color.DKGRAY);
            // Ascent is negative, so subtracting half of ascent plus descent centres the digits
            // vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (month == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / 7f;
            // Row times seven plus column gives the cell index: with 3 blanks, a tap in row 1,
            // column 2 is index 9, which is day 7.
            int index = (int) (event.getY() / cell) * 7 + (int) (event.getX() / cell);
            int day = index - month.leadingBlanks + 1;
            // Taps on blank cells before the 1st and on days after lastSelectableDay are ignored.
            if (day >= 1 && day <= month.lastSelectableDay) {
                onDayClick.onDay(day);
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes the later ACTION_UP arrive
        // here.
        return true;
    }
}
