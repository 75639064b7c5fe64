package com.pelvario.diaodiao.calendarselector.library;

import java.util.List;

/**
 * 区间选择监听
 */
public abstract class IntervalSelectListener {
    /**
     * 区间选择结果回调方法
     */
    public abstract void onIntervalSelect(List<FullDay> list);

    /**
     * 区间选择时的拦截器，默认不拦截
     *
     * @param list 区间选择的元素列表
     * @param day  当前选择的日期
     * @return 是否拦截区间选择
     */
    public boolean onInterceptSelect(List<FullDay> list, FullDay day) {
        // Returning true stops this interval from being selected; the default allows every
        // selection.
        return false;
    }
}
