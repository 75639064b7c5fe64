/*
 * Holds old_pay_pwd, pay_pwd and re_pay_pwd as public strings, null until assigned.
 */
package com.pelvario.diaodiao.request;

public class ResetPayPwd {

    public String old_pay_pwd;
    public String pay_pwd;
    public String re_pay_pwd;
}
