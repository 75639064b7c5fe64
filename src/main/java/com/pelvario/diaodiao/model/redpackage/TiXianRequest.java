/*
 * Unlike RechargeRequest's int in fen, money here is yuan held as a double, e.g. 10.5.
 */
package com.pelvario.diaodiao.model.redpackage;

/**
 * 提现: money in yuan through channel (alipay or wx).
 */
public class TiXianRequest {
    private double money;
    private String channel;

    public TiXianRequest(double money, String channel) {
        this.money = money;
        this.channel = channel;
    }
}
