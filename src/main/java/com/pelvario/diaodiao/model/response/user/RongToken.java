/*
 * Read-only holder for the token string used to connect to IM.
 */
package com.pelvario.diaodiao.model.response.user;

/**
 * IM connect token.
 */
public class RongToken {
    private String token;

    public String getToken() {
        return token;
    }
}
