/*
 * page and size are strings fixed at construction; there are no setters.
 */
package com.pelvario.diaodiao.request;

/**
 * One page of the groups the caller belongs to.
 */
public class PGroupList {
    private String page;
    private String size;

    public PGroupList(String page, String size) {
        this.page = page;
        this.size = size;
    }
}
