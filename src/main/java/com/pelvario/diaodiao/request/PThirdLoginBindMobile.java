/*
 * All four arguments are strings, so a swapped key and phone still compiles. The order differs
 * from PSMSLogin, so follow this constructor's own order.
 */
package com.pelvario.diaodiao.request;

/**
 * Binds the WeChat account wxId to phone, proven by the SMS code and its key. The bind screen
 * passes (code, wxId, key, phone) in this order.
 */
public class PThirdLoginBindMobile {
    private String smscode;
    private String wxId;
    private String key;
    private String phone;

    public PThirdLoginBindMobile(String smscode, String wxId, String key, String phone) {
        this.smscode = smscode;
        this.wxId = wxId;
        this.key = key;
        this.phone = phone;
    }
}
