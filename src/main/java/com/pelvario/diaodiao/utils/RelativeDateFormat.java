/*
 * Turns a creation time into a relative label measured from the given server time, or from the
 * device clock when needed.
 */
package com.pelvario.diaodiao.utils;

import com.pelvario.diaodiao.lib.utils.DateUtils;

/**
 * 以服务器当前时间为准的相对时间：刚刚、x分钟前、x小时前、x天前，更早显示日期
 */
public class RelativeDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static CharSequence format(String systemTime, String createTime) {
        long now = DateUtils.parseDate(systemTime);
        long time = DateUtils.parseDate(createTime);
        // A creation time parsed as 0 is returned unchanged; a server time of 0 falls back to
        // System.currentTimeMillis().
        if (time == 0) return createTime;
        long delta = (now == 0 ? System.currentTimeMillis() : now) - time;
        if (delta < MINUTE) return "刚刚";
        if (delta < HOUR) return delta / MINUTE + "分钟前";
        // Integer division floors, so 125 minutes gives 2小时前; a future time (negative delta)
        // counts as 刚刚.
        if (delta < DAY) return delta / HOUR + "小时前";
        if (delta < 30 * DAY) return delta / DAY + "天前";
        return createTime.substring(0, Math.min(10, createTime.length()));
    }
}
