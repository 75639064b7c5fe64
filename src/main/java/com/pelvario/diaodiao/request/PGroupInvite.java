/*
 * Request for a group's joinType, turned from a boolean into an int: true gives 1 and false gives
 * 0.
 */
package com.pelvario.diaodiao.request;

/**
 * @desc 设置邀请验证
 *
 */

public class PGroupInvite {
    //0 需要验证  1 不需要验证
    public String group_id;
    public int joinType;

    public PGroupInvite(String group_id,boolean joinType) {
        this.joinType = joinType ? 1 : 0;
        this.group_id = group_id;
    }
}
