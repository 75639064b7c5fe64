/*
 * Holds a user's account profile in private fields named after JSON keys, with a getter and setter
 * for each. The block comment below gives a sample of the key types: u_sex is a number, u_password
 * and u_pay_password are booleans, and the rest are strings. Boolean fields default to false and
 * int fields to 0 when they are never set, so a missing flag reads the same as a false one. The
 * class has no logic beyond field access.
 */
package com.pelvario.diaodiao.model.user;

public class UserInfo {
    /**
     * "u_sex": 1,
     * "u_email": "string",
     * "u_signature": "string",
     * "u_headportrait": "string",
     * "u_id": "string",
     * "u_nickname": "string",
     * "u_password": true,
     * "u_login_id": "string",
     * "u_pay_password": true
     */

    private int u_sex;
    private String u_email;
    private String u_signature;
    private String u_headportrait;
    /**
     * u_telephone is not in the sample key list above, but it is handled like the other string
     * fields.
     */
    private String u_telephone;
    private String u_id;
    private String u_nickname;
    /**
     * Stored as a boolean, as the sample shows, so this object holds no password text for it.
     */
    private boolean u_password;
    private String u_login_id;
    /**
     * Also a boolean, exposed through isU_pay_password.
     */
    private boolean u_pay_password;
    private boolean u_secure_password;
    /**
     * These fields lack the u_ prefix, so their accessors are isRealNameAuth and isNickHead.
     */
    private boolean realNameAuth;
    private boolean nickHead;
    private boolean u_diaodiao_state;
    /**
     * u_approve is an int, yet it has two getters: getU_approve and isU_approve. Both return the
     * same value.
     */
    private int u_approve;
    private String u_diaodiao_id;
    private int fansTotal;
    private int followTotal;
    /**
     * A token string exposed only through getRy_token and setRy_token.
     */
    private String ry_token;
    /**
     * Boolean fields starting with is_ get a doubled prefix in their accessors, such as isIs_phone
     * and isIs_ddid, because the boolean getter convention adds "is" to the full field name.
     */
    private boolean is_phone;
    private boolean is_ddid;
    private boolean is_verify;
    private boolean is_qrcode;



    public boolean isIs_ddid() {
        return is_ddid;
    }

    public void setIs_ddid(boolean is_ddid) {
        this.is_ddid = is_ddid;
    }

    public boolean isIs_phone() {
        return is_phone;
    }

    public void setIs_phone(boolean is_phone) {
        this.is_phone = is_phone;
    }

    public boolean isIs_verify() {
        return is_verify;
    }

    public void setIs_verify(boolean is_verify) {
        this.is_verify = is_verify;
    }

    public boolean isIs_qrcode() {
        return is_qrcode;
    }

    public void setIs_qrcode(boolean is_qrcode) {
        this.is_qrcode = is_qrcode;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public int getU_approve() {
        return u_approve;
    }

    /**
     * u_diaodiao_state is a boolean here, whereas the state field in UserDoInfoEntity is a String.
     */
    public boolean isU_diaodiao_state() {
        return u_diaodiao_state;
    }

    public void setU_diaodiao_state(boolean u_diaodiao_state) {
        this.u_diaodiao_state = u_diaodiao_state;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }



    public String getU_diaodiao_id() {
        return u_diaodiao_id;
    }

    public void setU_diaodiao_id(String u_diaodiao_id) {
        this.u_diaodiao_id = u_diaodiao_id;
    }



    /**
     * Empty constructor: strings start as null, booleans as false and ints as 0.
     */
    public UserInfo() {
    }

    public int getU_sex() {
        return u_sex;
    }

    public void setU_sex(int u_sex) {
        this.u_sex = u_sex;
    }

    public String getU_email() {
        return u_email;
    }

    public void setU_email(String u_email) {
        this.u_email = u_email;
    }

    public boolean isNickHead() {
        return nickHead;
    }

    public void setNickHead(boolean nickHead) {
        this.nickHead = nickHead;
    }

    public boolean isU_secure_password() {
        return u_secure_password;
    }

    public void setU_secure_password(boolean u_secure_password) {
        this.u_secure_password = u_secure_password;
    }

    public String getU_signature() {
        return u_signature;
    }

    public void setU_signature(String u_signature) {
        this.u_signature = u_signature;
    }

    public String getU_headportrait() {
        return u_headportrait;
    }

    public void setU_headportrait(String u_headportrait) {
        this.u_headportrait = u_headportrait;
    }

    public String getU_telephone() {
        return u_telephone;
    }

    public void setU_telephone(String u_telephone) {
        this.u_telephone = u_telephone;
    }

    /**
     * Returns the same value as getU_approve. Because it returns an int, JavaBeans introspection
     * does not treat this is-style method as a property getter.
     */
    public int isU_approve() {
        return u_approve;
    }

    public void setU_approve(int u_approve) {
        this.u_approve = u_approve;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public boolean isU_password() {
        return u_password;
    }

    public void setU_password(boolean u_password) {
        this.u_password = u_password;
    }

    public String getU_login_id() {
        return u_login_id;
    }

    public void setU_login_id(String u_login_id) {
        this.u_login_id = u_login_id;
    }

    public boolean isU_pay_password() {
        return u_pay_password;
    }

    public void setU_pay_password(boolean u_pay_password) {
        this.u_pay_password = u_pay_password;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }
}
