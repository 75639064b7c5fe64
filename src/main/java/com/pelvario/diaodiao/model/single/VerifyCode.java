/*
 * Single read-only key taken from the SMS code reply.
 */
package com.pelvario.diaodiao.model.single;

/**
 * Reply to an SMS code request; key is sent back together with the code.
 */
public class VerifyCode {
    private String key;

    public String getKey() {
        return key;
    }
}
