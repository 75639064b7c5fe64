/*
 * All the arguments are strings, so the compiler cannot catch a swapped key and code; keep the
 * constructor's order.
 */
package com.pelvario.diaodiao.request;

/**
 * SMS login: the key from the code request and the code the user typed. The login screens pass
 * (phone, key, code) in this order.
 */
public class PSMSLogin {
    private String phone;
    private String key;
    private String smscode;

    public PSMSLogin(String phone, String key, String smscode) {
        this.phone = phone;
        this.key = key;
        this.smscode = smscode;
    }
}
