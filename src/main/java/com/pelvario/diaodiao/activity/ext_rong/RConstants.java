/*
 * String constants of the form "RCD:" plus a name, one each for the group invite, transfer, red
 * packet, red packet opened and shake message kinds.
 */
package com.pelvario.diaodiao.activity.ext_rong;

public class RConstants {
    public  static final String ENTER_GROUP_MESSAGE="RCD:ZJYLInviteMSG";
    public  static final String  TRANSFER_ACCOUNT ="RCD:ZJYLTransferMSG";
    public  static final String  RED_PACKET ="RCD:ZJYLRedPockredMSG";
    public  static final String  RED_PACKET_OPEN ="RCD:ZJYLMiniDescibeMSG";
    public  static final String  SHAKE_MESSAGE ="RCD:ZJYLSHAKEMSG";
}
