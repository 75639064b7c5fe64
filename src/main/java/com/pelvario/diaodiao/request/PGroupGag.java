/*
 * Request pairing a group_id with an int that Gson serializes under the key lock_times.
 */
package com.pelvario.diaodiao.request;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 禁言截止时间
 *
 */
public class PGroupGag {
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String group_id;
    @SerializedName("lock_times")
    public int gag;

    /**
     * A true flag stores 4 and a false flag stores 0; no other value is set here.
     */
    public PGroupGag(String group_id, boolean gag) {
        this.gag = gag ? 4 : 0;
        this.group_id = group_id;
    }
}
