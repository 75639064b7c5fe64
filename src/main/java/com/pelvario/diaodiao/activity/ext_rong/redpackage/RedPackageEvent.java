/*
 * Plain holder posted on EventBus when a red-packet bubble is tapped. It bundles the message
 * content, the sender id, the packet id, the Rong message id, the message UId and whether the
 * conversation is a group. Subscribers read message, messageId and uId as public fields and the
 * other values through getters.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

public class RedPackageEvent {

    public RedPacketMessage message;       //红包格式
    private String user_id;     //发送者id
    private String red_packet_id;//红包id
    private boolean isGroup;
    public String messageId;//融云消息id
    public String uId;

    /**
     * The argument order differs from the field order: messageId and uId come before isGroup.
     */
    public RedPackageEvent(RedPacketMessage message, String user_id, String red_packet_id, String messageId,String uId,boolean isGroup) {
        this.message = message;
        this.user_id = user_id;
        this.red_packet_id = red_packet_id;
        this.messageId = messageId;
        this.uId = uId;
        this.isGroup = isGroup;
    }

    public RedPacketMessage getMessage() {
        return message;
    }

    public void setMessage(RedPacketMessage message) {
        this.message = message;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRed_packet_id() {
        return red_packet_id;
    }

    public void setRed_packet_id(String red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
