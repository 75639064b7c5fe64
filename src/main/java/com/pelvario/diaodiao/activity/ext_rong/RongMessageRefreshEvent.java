/*
 * Immutable-by-convention event carrying a message's target, message id, status and a type code.
 * The two constants give type values: 1 for red packet and 2 for transfer account. The create
 * factory fills every field in one call.
 */
package com.pelvario.diaodiao.activity.ext_rong;

public class RongMessageRefreshEvent {
    public final static int TYPE_RED_PACKET = 1;
    public final static int TYPE_TRANSFER_ACCOUNT = 2;
    public String targetId;
    public String msgId;
    public String status;
    public int type;

    public static RongMessageRefreshEvent create(String targetId, String msgId, int type, String status) {
        RongMessageRefreshEvent rongMessageRefreshEvent = new RongMessageRefreshEvent();
        rongMessageRefreshEvent.targetId = targetId;
        rongMessageRefreshEvent.msgId = msgId;
        rongMessageRefreshEvent.status = status;
        rongMessageRefreshEvent.type = type;
        return rongMessageRefreshEvent;
    }
}
