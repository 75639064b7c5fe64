/*
 * Bus event carrying a toolbar visibility value, boxed so it may be null, and reporting the fixed
 * tag 4001 for every instance.
 */
package com.pelvario.diaodiao.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 通过订阅事件设置Toolbar的可显示情况
 */

public class ToolbarEvent implements IBus.IEvent{

    private Integer visibility;

    public Integer getVisibility() {
        return visibility;
    }

    public ToolbarEvent(Integer visibility) {
        this.visibility = visibility;
    }

    @Override
    public int getTag() {
        return 4001;
    }
}
