/*
 * Builds the SCMonth records the calendar shows, one for each month in a range, each with its
 * blank cells and its last day that can be picked.
 */
package com.pelvario.diaodiao.calendarselector.library;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SCDateUtils {

    /**
     * The months from fromYear/fromMonth to toYear/toMonth (1-based months), both included. Days
     * after toDay in the last month cannot be picked. firstDayOfWeek is a Calendar day
     * (Calendar.SUNDAY = 1) and starts each week row.
     */
    public static List<SCMonth> generateMonths(int fromYear, int fromMonth, int toYear, int toMonth, int toDay, int firstDayOfWeek) {
        List<SCMonth> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(fromYear, fromMonth - 1, 1);
        // Months are compared as year * 12 + zero-based month: 2020-11 to 2021-2 runs from 24250
        // to 24253, which is four months. A start after the end gives an empty list.
        while (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) <= toYear * 12 + toMonth - 1) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The + 7 keeps the result non-negative: a 1st on Sunday (1) with weeks starting
            // Monday (2) gives (1 - 2 + 7) % 7 = 6 blanks.
            int blanks = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            boolean last = year == toYear && month == toMonth;
            months.add(new SCMonth(year, month, dayCount, blanks, last ? toDay : dayCount));
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }
}
