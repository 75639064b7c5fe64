// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a wheel of text items, built on the
// platform NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's WheelPicker draws its own wheel on a plain View; this stub takes NumberPicker's
 * look and scrolling.
 */
public class WheelPicker extends NumberPicker {

    private List data = new ArrayList();
    private boolean indicator;
    private int indicatorSize;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List data) {
        this.data = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    // The indicator is the pair of lines around the current item.
    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        setSelectionDividerHeight(indicator ? indicatorSize : 0);
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        setSelectionDividerHeight(indicator ? indicatorSize : 0);
    }

    // NumberPicker has no setter for the line color; it keeps the theme's.
    public void setIndicatorColor(int color) {
    }

    // Atmospheric: items fade toward the wheel's edges.
    public void setAtmospheric(boolean atmospheric) {
        setVerticalFadingEdgeEnabled(atmospheric);
    }
}
