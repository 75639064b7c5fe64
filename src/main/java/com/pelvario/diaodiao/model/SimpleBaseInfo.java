/*
 * Holds a title and info pair, built through create.
 */
package com.pelvario.diaodiao.model;

public class SimpleBaseInfo {
    public String info;
    public String title;

    public static SimpleBaseInfo create(String title, String info) {
        SimpleBaseInfo baseInfo = new SimpleBaseInfo();
        baseInfo.title = title;
        baseInfo.info = info;
        return baseInfo;
    }

    public String getTitle() {
        // Appends the 元 unit to the stored title, so "5" becomes "5元" and a null title becomes
        // "null元".
        return title + "元";
    }

    public String getExtra() {
        return info;
    }
}
