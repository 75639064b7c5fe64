/*
 * Request for a group's privacy flag; the constructor maps true to 1 and false to 0.
 */
package com.pelvario.diaodiao.request;

public class PGroupPrivate {
//    是否保存通讯录  1是 0否
    public String group_id;

    public int privacy;

    public PGroupPrivate(String group_id, boolean privacy) {
        this.privacy = privacy ? 1 : 0;
        this.group_id = group_id;
    }
}
