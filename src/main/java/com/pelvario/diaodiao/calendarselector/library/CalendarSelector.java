/*
 * Shares one picked day among many month views: bind gives each view a tap handler tied to its
 * month, the handler stores the pick and repaints, and each view asks isSelected while drawing. At
 * most one day is selected across all months.
 */
package com.pelvario.diaodiao.calendarselector.library;

import android.view.ViewGroup;

import java.util.List;

/**
 * Keeps the picked day across the month views of a list and reports a new pick.
 */
public class CalendarSelector {

    private final List<SCMonth> months;
    private SingleSelectListener singleSelectListener;
    private FullDay selected;
    private MonthView selectedView;

    /**
     * @param mode 2, single selection (the only mode this selector has)
     */
    public CalendarSelector(List<SCMonth> months, int mode) {
        this.months = months;
    }

    public void setSingleSelectListener(SingleSelectListener singleSelectListener) {
        this.singleSelectListener = singleSelectListener;
    }

    /**
     * Wires a month view showing months[position] in container to this selector.
     */
    public void bind(ViewGroup container, MonthView monthView, int position) {
        SCMonth month = months.get(position);
        monthView.setSelector(this, day -> {
            selected = new FullDay(month.getYear(), month.getMonth(), day);
            // Repaints the view that showed the old pick so its circle goes away, then repaints
            // the newly tapped view.
            if (selectedView != null) selectedView.invalidate();
            selectedView = monthView;
            monthView.invalidate();
            singleSelectListener.selectedDay(selected);
        });
    }

    boolean isSelected(SCMonth month, int day) {
        return selected != null && selected.isDay(month.getYear(), month.getMonth(), day);
    }
}
