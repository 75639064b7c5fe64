/*
 * Request body built from an amount and a channel. The bank-card fields are set afterwards only
 * when needed; otherwise they stay null, or 0 for bankId.
 */
package com.pelvario.diaodiao.model.redpackage;

/**
 * Top-up or withdrawal of amount (fen) through channel; a bank-card withdrawal sends an empty
 * channel and the card fields.
 */
public class RechargeRequest {
    /**
     * An int in fen, e.g. 10 yuan is sent as 1000.
     */
    private int amount;
    // alipay、wx、YLZF(银联)
    private String channel;
    private String cardNo;
    private String name;
    private String telNo;
    private int bankId;

    public RechargeRequest(int amount, String channel) {
        this.amount = amount;
        this.channel = channel;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }
}
