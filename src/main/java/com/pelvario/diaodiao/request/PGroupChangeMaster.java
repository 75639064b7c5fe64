/*
 * Request carrying a group id, a user id and a type fixed at 3; Gson writes groupId under the key
 * group_id.
 */
package com.pelvario.diaodiao.request;

import com.google.gson.annotations.SerializedName;

public class PGroupChangeMaster {
    @SerializedName("group_id")
    public String groupId;
    public String userId;
    public int type = 3;
    public PGroupChangeMaster(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }
}
