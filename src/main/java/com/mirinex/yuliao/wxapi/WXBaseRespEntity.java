/*
 * Holds a single string, code, which has a getter but no setter or constructor to fill it.
 */
package com.mirinex.yuliao.wxapi;

/**
 * WeChat's auth response as read back from its JSON; code is exchanged for a login.
 */
public class WXBaseRespEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
