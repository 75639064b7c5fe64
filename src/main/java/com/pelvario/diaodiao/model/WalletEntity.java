/*
 * One ledger row: a description, a signed amount in fen, and the creation time as text.
 */
package com.pelvario.diaodiao.model;

/**
 * One wallet ledger row.
 */
public class WalletEntity {
    // 说明，如 充值、提现、红包
    private String remark;
    // 金额，分；支出为负
    private long amount;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public long getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
