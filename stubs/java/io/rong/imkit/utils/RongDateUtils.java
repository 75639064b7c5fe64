// Stands in for RongCloud IMKit's RongDateUtils: message times as the conversation list and the chat show them.
package io.rong.imkit.utils;

import android.content.Context;

import io.rong.imkit.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    /** "HH:mm" today, "昨天" yesterday, else the date. */
    public static String getConversationListFormatDate(long time, Context context) {
        String day = day(time, context);
        return day != null ? day : format("HH:mm", time);
    }

    /** "HH:mm" today, else the day ("昨天" or the date) and the time. */
    public static String getConversationFormatDate(long time, Context context) {
        String day = day(time, context);
        return day != null ? day + " " + format("HH:mm", time) : format("HH:mm", time);
    }

    /** Null today, "昨天" yesterday, else the date. */
    private static String day(long time, Context context) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        if (time >= midnight.getTimeInMillis()) return null;
        midnight.add(Calendar.DAY_OF_MONTH, -1);
        return time >= midnight.getTimeInMillis() ? context.getString(R.string.rc_yesterday) : format("yyyy/M/d", time);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
