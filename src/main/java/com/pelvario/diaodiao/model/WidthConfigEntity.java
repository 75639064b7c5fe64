/*
 * Holds withdrawal settings and the withdrawable balance, together with three display messages.
 * All are plain fields filled from outside with no validation.
 */
package com.pelvario.diaodiao.model;

public class WidthConfigEntity {
    /**
     * Money values are doubles taken as given. Nothing here rounds them, checks their range or
     * compares the balance against minWithdrawMoney, so any such check must happen where these
     * values are read.
     */
    private double minWithdrawMoney;
    private double withdrawableBalance;
    private String balanceMsg;
    /**
     * Rate and every are stored independently; nothing here combines them into a fee or fixes
     * their units.
     */
    private double withdrawCommissionRate;
    private double withdrawCommissionEvery;
    private String withdrawCommissionMsg;
    private String buttomMsg;
    public double getMinWithdrawMoney() {
        return minWithdrawMoney;
    }

    public void setMinWithdrawMoney(double minWithdrawMoney) {
        this.minWithdrawMoney = minWithdrawMoney;
    }

    public double getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public void setWithdrawableBalance(double withdrawableBalance) {
        this.withdrawableBalance = withdrawableBalance;
    }

    public String getBalanceMsg() {
        return balanceMsg;
    }

    public void setBalanceMsg(String balanceMsg) {
        this.balanceMsg = balanceMsg;
    }

    public double getWithdrawCommissionRate() {
        return withdrawCommissionRate;
    }

    public void setWithdrawCommissionRate(double withdrawCommissionRate) {
        this.withdrawCommissionRate = withdrawCommissionRate;
    }

    public double getWithdrawCommissionEvery() {
        return withdrawCommissionEvery;
    }

    public void setWithdrawCommissionEvery(double withdrawCommissionEvery) {
        this.withdrawCommissionEvery = withdrawCommissionEvery;
    }

    public String getWithdrawCommissionMsg() {
        return withdrawCommissionMsg;
    }

    public void setWithdrawCommissionMsg(String withdrawCommissionMsg) {
        this.withdrawCommissionMsg = withdrawCommissionMsg;
    }

    public String getButtomMsg() {
        return buttomMsg;
    }

    public void setButtomMsg(String buttomMsg) {
        this.buttomMsg = buttomMsg;
    }
}
