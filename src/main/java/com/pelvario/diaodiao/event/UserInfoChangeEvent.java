package com.pelvario.diaodiao.event;

/**
 * 用户信息修改，订阅者重新加载用户
 */
public class UserInfoChangeEvent {
}
