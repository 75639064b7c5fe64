/*
 * Immutable pair of a friend id and a remark text, both strings.
 */
package com.pelvario.diaodiao.request;

/**
 * Sets the caller's remark for friend_id.
 */
public class PModifyPartnerNotes {
    private String friend_id;
    private String remark;

    public PModifyPartnerNotes(String friend_id, String remark) {
        this.friend_id = friend_id;
        this.remark = remark;
    }
}
