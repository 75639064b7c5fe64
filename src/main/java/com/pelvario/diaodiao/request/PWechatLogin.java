/*
 * Carries a single login code string, fixed by the constructor.
 */
package com.pelvario.diaodiao.request;

/**
 * WeChat login with the auth code WeChat returned.
 */
public class PWechatLogin {
    private String code;

    public PWechatLogin(String code) {
        this.code = code;
    }
}
