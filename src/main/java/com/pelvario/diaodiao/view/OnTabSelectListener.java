/*
 * Receives tab positions for a select and a reselect event.
 */
package com.pelvario.diaodiao.view;

/**
 * 切换Tab接口
 */

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
