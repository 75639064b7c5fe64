package com.pelvario.diaodiao.calendarselector.library;

/**
 * 单选监听
 */
public abstract class SingleSelectListener {
    /**
     * Called with the day the user picked.
     */
    public abstract void selectedDay(FullDay fullDay);
}
