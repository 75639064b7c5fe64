/*
 * Public-field record for one bank card and its holder; callers read and set the fields directly.
 */
package com.pelvario.diaodiao.model;

public class BrankCardEntity {
    public String userId;
    public String cardNo;
    public String fztAccount;
    public String fztMsg;
    public String telNo;
    public String name;
    public String bankName;
    public String fztTransId;

    public double id;
}
