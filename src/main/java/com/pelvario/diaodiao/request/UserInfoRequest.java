/*
 * Carries one user_id string, set once by the constructor.
 */
package com.pelvario.diaodiao.request;

/**
 * Asks for the wallet of user_id.
 */
public class UserInfoRequest {
    private String user_id;

    public UserInfoRequest(String user_id) {
        this.user_id = user_id;
    }
}
