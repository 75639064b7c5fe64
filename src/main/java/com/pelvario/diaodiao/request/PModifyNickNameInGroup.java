/*
 * Both fields are strings fixed at construction; groupNick applies only inside that one group.
 */
package com.pelvario.diaodiao.request;

/**
 * Sets the caller's nickname inside group_id.
 */
public class PModifyNickNameInGroup {
    private String group_id;
    private String groupNick;

    public PModifyNickNameInGroup(String group_id, String groupNick) {
        this.group_id = group_id;
        this.groupNick = groupNick;
    }
}
