/*
 * Value for one picked day, built by CalendarSelector from a month and a tapped day; isDay checks
 * whether a drawn cell is this day by comparing year, month and day.
 */
package com.pelvario.diaodiao.calendarselector.library;

/**
 * One calendar day; month is 1-based.
 */
public class FullDay {
    private final int year;
    private final int month;
    private final int day;

    public FullDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Unpadded "year-month-day", e.g. "2021-3-5".
     */
    public String getDate() {
        return year + "-" + month + "-" + day;
    }

    boolean isDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }
}
