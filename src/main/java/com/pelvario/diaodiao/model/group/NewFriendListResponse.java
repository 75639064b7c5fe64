/*
 * Pairs a list of NewFriendEntity under data with a system_time string. Neither field is parsed or
 * checked, and both stay null until set.
 */
package com.pelvario.diaodiao.model.group;

import java.util.List;

public class NewFriendListResponse {
    private String system_time; //服务器当前时间
    private List<NewFriendEntity> data;

    public String getSystem_time() {
        return system_time;
    }

    public void setSystem_time(String system_time) {
        this.system_time = system_time;
    }

    public List<NewFriendEntity> getData() {
        return data;
    }

    public void setData(List<NewFriendEntity> data) {
        this.data = data;
    }
}
