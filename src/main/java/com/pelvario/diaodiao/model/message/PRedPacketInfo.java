/*
 * Pairs a user id with a red packet id, which Gson maps to and from the user_id and red_packet_id
 * JSON keys.
 */
package com.pelvario.diaodiao.model.message;

import com.google.gson.annotations.SerializedName;

public class PRedPacketInfo {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("red_packet_id")
    public String redPacketId;

    public PRedPacketInfo(String userId, String redPacketId) {
        this.userId = userId;
        this.redPacketId = redPacketId;
    }
}
