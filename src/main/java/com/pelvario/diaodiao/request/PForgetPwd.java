/*
 * Request holding six strings: type, smscode, phone, key, and the new password entered twice as
 * new_pass and re_new_pass. One constructor sets all of them, and getters and setters expose each
 * field.
 */
package com.pelvario.diaodiao.request;

public class PForgetPwd {
    private String type;
    private String smscode;
    private String phone;
    private String key;
    private String new_pass;
    private String re_new_pass;

    /**
     * All six parameters are strings, so a swapped argument still compiles; pass them in the order
     * type, smscode, phone, key, new_pass, re_new_pass.
     */
    public PForgetPwd(String type, String smscode, String phone, String key, String new_pass, String re_new_pass) {
        this.type = type;
        this.smscode = smscode;
        this.phone = phone;
        this.key = key;
        this.new_pass = new_pass;
        this.re_new_pass = re_new_pass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNew_pass() {
        return new_pass;
    }

    public void setNew_pass(String new_pass) {
        this.new_pass = new_pass;
    }

    public String getRe_new_pass() {
        return re_new_pass;
    }

    public void setRe_new_pass(String re_new_pass) {
        this.re_new_pass = re_new_pass;
    }
}
