/*
 * Request holding a pay_pwd and its repeat, re_pay_pwd; the constructor sets both as given, and
 * getters and setters expose each.
 */
package com.pelvario.diaodiao.request;

public class PPayPwd {
    private String pay_pwd;
    private String re_pay_pwd;

    public PPayPwd(String pay_pwd, String re_pay_pwd) {
        this.pay_pwd = pay_pwd;
        this.re_pay_pwd = re_pay_pwd;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getRe_pay_pwd() {
        return re_pay_pwd;
    }

    public void setRe_pay_pwd(String re_pay_pwd) {
        this.re_pay_pwd = re_pay_pwd;
    }
}
