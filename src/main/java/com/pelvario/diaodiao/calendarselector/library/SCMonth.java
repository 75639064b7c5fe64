/*
 * Immutable record of one month made by SCDateUtils. MonthView reads its package-private fields
 * directly for layout, and lastSelectableDay equals dayCount except in the last month of the
 * range.
 */
package com.pelvario.diaodiao.calendarselector.library;

/**
 * One month of the calendar: its days, the empty cells before the 1st, and the last day that can
 * be picked.
 */
public class SCMonth {
    private final int year;
    private final int month;
    final int dayCount;
    final int leadingBlanks;
    final int lastSelectableDay;

    SCMonth(int year, int month, int dayCount, int leadingBlanks, int lastSelectableDay) {
        this.year = year;
        this.month = month;
        this.dayCount = dayCount;
        this.leadingBlanks = leadingBlanks;
        this.lastSelectableDay = lastSelectableDay;
    }

    public int getYear() {
        return year;
    }

    /**
     * 1-based.
     */
    public int getMonth() {
        return month;
    }
}
