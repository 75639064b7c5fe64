/*
 * Serializable request holding red-packet send parameters as public Strings: kind, amount, total,
 * description, user or group id, and password.
 */
package com.pelvario.diaodiao.model.redpackage;

import java.io.Serializable;

public class SendRedpacketRequest implements Serializable {

    public String kind;
    public String amount;
    public String total;
    public String describes;
    public String user_id;
    public String groupId;
    public String password;
}
