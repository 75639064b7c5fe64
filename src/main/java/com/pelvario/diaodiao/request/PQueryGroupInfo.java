/*
 * The constructor takes group_id and then user_id. Both are strings, so swapped arguments still
 * compile.
 */
package com.pelvario.diaodiao.request;

/**
 * Asks for group_id's details as seen by user_id (QR joins put the sharer's id here).
 */
public class PQueryGroupInfo {
    private String group_id;
    private String user_id;

    public PQueryGroupInfo(String group_id, String user_id) {
        this.group_id = group_id;
        this.user_id = user_id;
    }
}
