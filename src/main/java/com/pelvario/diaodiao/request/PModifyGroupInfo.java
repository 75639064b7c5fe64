/*
 * All four values are fixed at construction. A rename, for example, passes the new name with ""
 * for groupNotice and ugIcon.
 */
package com.pelvario.diaodiao.request;

/**
 * Updates a group; callers fill only the value being changed and send "" for the others.
 */
public class PModifyGroupInfo {
    private String group_id;
    private String groupName;
    private String groupNotice;
    // 群头像
    private String ugIcon;

    public PModifyGroupInfo(String group_id, String groupName, String groupNotice, String ugIcon) {
        this.group_id = group_id;
        this.groupName = groupName;
        this.groupNotice = groupNotice;
        this.ugIcon = ugIcon;
    }
}
