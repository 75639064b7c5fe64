/*
 * The same three strings in the same order as PSMSLogin. The key must come from the same request
 * that sent the code.
 */
package com.pelvario.diaodiao.request;

/**
 * Checks an SMS code sent to phone under key.
 */
public class PSMSVerify {
    private String phone;
    private String key;
    private String smscode;

    public PSMSVerify(String phone, String key, String smscode) {
        this.phone = phone;
        this.key = key;
        this.smscode = smscode;
    }
}
