/*
 * Holds the result of a third-party account binding: an access token, whether a phone is bound,
 * and a wxId string. All are plain get/set fields with no checks.
 */
package com.pelvario.diaodiao.model;

public class ThridBindEntity {
    private String access_token;
    private boolean isBingPhone;

    private String wxId;
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isBingPhone() {
        return isBingPhone;
    }

    public void setBingPhone(boolean bingPhone) {
        isBingPhone = bingPhone;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
