/*
 * Single read-only balance, e.g. 12345 displays as 123.45 yuan.
 */
package com.pelvario.diaodiao.model.redpackage;

/**
 * Wallet of a user; the balance is in fen.
 */
public class UserInfoResponse {
    private long availableBalance;

    public long getAvailableBalance() {
        return availableBalance;
    }
}
