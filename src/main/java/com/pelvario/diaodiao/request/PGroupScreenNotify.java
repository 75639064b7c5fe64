/*
 * Request for a group's notify setting; the constructor stores true as 1 and false as 0.
 */
package com.pelvario.diaodiao.request;

/**
 * @desc 消息免打扰
 * 
 */

public class PGroupScreenNotify {
    //0 关闭  1 开启
    public String group_id;
    public int notify;

    public PGroupScreenNotify(String group_id,boolean notify) {
        this.notify = notify ? 1 : 0;
        this.group_id = group_id;
    }
}
