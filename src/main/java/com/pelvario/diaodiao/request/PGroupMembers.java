/*
 * group_id, page and size are all strings, set only through the constructor.
 */
package com.pelvario.diaodiao.request;

/**
 * One page of the members of group_id.
 */
public class PGroupMembers {
    private String group_id;
    private String page;
    private String size;

    public PGroupMembers(String group_id, String page, String size) {
        this.group_id = group_id;
        this.page = page;
        this.size = size;
    }
}
