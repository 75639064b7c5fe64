/*
 * The three passwords are sent as typed. Any local check, such as RegexUtils.isPassword, is
 * separate from this body.
 */
package com.pelvario.diaodiao.request;

/**
 * Changes the login password; the server checks old_pass and that both new values match.
 */
public class PModifyPwd {
    private String old_pass;
    private String new_pass;
    private String re_new_pass;

    public PModifyPwd(String old_pass, String new_pass, String re_new_pass) {
        this.old_pass = old_pass;
        this.new_pass = new_pass;
        this.re_new_pass = re_new_pass;
    }
}
