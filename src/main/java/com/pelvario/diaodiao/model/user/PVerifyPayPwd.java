/*
 * Request body wrapping one password string that is fixed at construction and has no getter.
 */
package com.pelvario.diaodiao.model.user;

public class PVerifyPayPwd {
    public PVerifyPayPwd(String pwd) {
        this.pwd = pwd;
    }

    private String pwd;
}
