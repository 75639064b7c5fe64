package com.pelvario.diaodiao.request;

/**
 * Profile update; u_sex is "1" or "0". Callers changing something else resend the cached values.
 */
public class PUpdateUserInfo {
    private String u_nickname;
    private String u_sex;
    private String u_headportrait;
    private String u_signature;

    public PUpdateUserInfo(String u_nickname, String u_sex, String u_headportrait, String u_signature) {
        this.u_nickname = u_nickname;
        this.u_sex = u_sex;
        this.u_headportrait = u_headportrait;
        this.u_signature = u_signature;
    }
}
