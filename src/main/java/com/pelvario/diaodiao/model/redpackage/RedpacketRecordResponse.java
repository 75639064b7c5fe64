/*
 * Holds one record's amount, a user's nickname and avatar and a grab time, together with three
 * yearly figures, through plain getters and setters. Every value is a String, including the counts
 * and amounts, so callers must parse them before doing any arithmetic.
 */
package com.pelvario.diaodiao.model.redpackage;

public class RedpacketRecordResponse {

    private String amount;
    private String redPacketUserNick;
    private String redPacketUserHeadImgUrl;
    private String grabTime;

    /**
     * The names of these three yearly fields start with a capital letter, unlike the other fields.
     * This matters to any mapper that uses field names as keys. Their setters assign the fields
     * directly, without this.
     */
    private String YearTotalCount;
    private String YearKingLuckCount;
    private String YearTotalAmount;

    public String getYearTotalCount() {
        return YearTotalCount;
    }

    public void setYearTotalCount(String yearTotalCount) {
        YearTotalCount = yearTotalCount;
    }

    public String getYearKingLuckCount() {
        return YearKingLuckCount;
    }

    public void setYearKingLuckCount(String yearKingLuckCount) {
        YearKingLuckCount = yearKingLuckCount;
    }

    public String getYearTotalAmount() {
        return YearTotalAmount;
    }

    public void setYearTotalAmount(String yearTotalAmount) {
        YearTotalAmount = yearTotalAmount;
    }

    public String getRedPacketUserNick() {
        return redPacketUserNick;
    }

    public void setRedPacketUserNick(String redPacketUserNick) {
        this.redPacketUserNick = redPacketUserNick;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRedPacketUserHeadImgUrl() {
        return redPacketUserHeadImgUrl;
    }

    public void setRedPacketUserHeadImgUrl(String redPacketUserHeadImgUrl) {
        this.redPacketUserHeadImgUrl = redPacketUserHeadImgUrl;
    }

    public String getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(String grabTime) {
        this.grabTime = grabTime;
    }
}
