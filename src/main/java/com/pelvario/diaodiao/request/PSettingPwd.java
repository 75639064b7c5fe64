/*
 * Two strings fixed at construction; unlike PModifyPwd, there is no old-password field.
 */
package com.pelvario.diaodiao.request;

/**
 * Sets the first login password; both values must match.
 */
public class PSettingPwd {
    private String new_pass;
    private String re_new_pass;

    public PSettingPwd(String new_pass, String re_new_pass) {
        this.new_pass = new_pass;
        this.re_new_pass = re_new_pass;
    }
}
