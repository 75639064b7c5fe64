/*
 * Wraps one TransferAccountMessage in its public message field as a single event object.
 */
package com.pelvario.diaodiao.activity.ext_rong.transferaccount;

/**
 * 转账
 */
public class TransferAccountEvent {
    public TransferAccountMessage message;

    public TransferAccountEvent(TransferAccountMessage message) {
        this.message = message;
    }
}
