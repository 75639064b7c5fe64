/*
 * Static date helpers that parse strings with a pattern, turn a count of seconds into Chinese
 * duration text, and read the current year from the default calendar.
 */
package com.pelvario.diaodiao.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 按 pattern 解析，失败返回 null。
     */
    public static Date formatStr2Date(String time, String pattern) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Input
        // that cannot be parsed throws ParseException to the caller.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
    }

    /**
     * 秒数转成时长文字，如 "45秒"、"3分20秒"、"2小时5分"。
     */
    public static String getFormatTime(int seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        }
        if (seconds < 3600) {
            // Whole minutes plus the leftover seconds, e.g. 125 gives 2分5秒.
            return seconds / 60 + "分" + seconds % 60 + "秒";
        }
        // Whole hours plus the leftover minutes, with seconds dropped, e.g. 7265 gives 2小时1分.
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分";
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，无法解析时返回 0。
     */
    public static long parseDate(String time) {
        try {
            // Null maps to 0 before parsing, and a ParseException also maps to 0, so callers
            // cannot tell a failure from the epoch.
            return time == null ? 0 : formatStr2Date(time, "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
