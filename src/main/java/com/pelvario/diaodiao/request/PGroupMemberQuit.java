/*
 * Single immutable group_id, sent as a string.
 */
package com.pelvario.diaodiao.request;

/**
 * The caller leaves group_id.
 */
public class PGroupMemberQuit {
    private String group_id;

    public PGroupMemberQuit(String group_id) {
        this.group_id = group_id;
    }
}
