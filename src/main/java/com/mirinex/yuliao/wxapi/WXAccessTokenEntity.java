package com.mirinex.yuliao.wxapi;

/**
 * WeChat access token reply; only the parameter type of WXEntryActivity.getUserInfo, which is
 * empty, so no member is read.
 */
public class WXAccessTokenEntity {
}
