/*
 * Adds access_token to Model. The token is read-only and may be absent when the reply carries only
 * the envelope.
 */
package com.pelvario.diaodiao.model.response.user;

import com.pelvario.diaodiao.lib.model.Model;

/**
 * Login result carrying the session token. It is a Model so it can also be the whole reply of
 * calls that answer with a bare envelope.
 */
public class LoginResponse extends Model {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
