/*
 * Immutable account and password pair, passed in that order.
 */
package com.pelvario.diaodiao.request;

/**
 * Password login; account is the phone number.
 */
public class PPwdLogin {
    private String account;
    private String pwd;

    public PPwdLogin(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }
}
