/*
 * One serializable news item with string fields; getTime formats its stored time for display.
 */
package com.pelvario.diaodiao.model;

import android.content.Context;

import com.pelvario.diaodiao.lib.utils.DateUtils;

import io.rong.imkit.utils.RongDateUtils;

import java.io.Serializable;

public class NewsEntity implements Serializable {
    public String time;
    public String title;
    public String src;
    public String category;
    public String pic;
    public String url;
    public String weburl;
    public String content;
    public String times;

    public String getTime(Context content) {
        // A result of 0 from parseDate counts as a failed parse, so the raw time string is shown
        // unchanged. Otherwise the timestamp is formatted the way conversation lists show dates.
        final long date = DateUtils.parseDate(time);
        return date == 0 ? time : RongDateUtils.getConversationListFormatDate(date, content);
    }
}
