/*
 * Response envelope that Gson fills from field names; with only getters, its values come from
 * parsing alone.
 */
package com.pelvario.diaodiao.lib.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * 接口返回的统一外层：state 与 bizStatus 都为 0 表示成功（bizStatus 为 2 表示登录过期），
 * message 为提示文字，content 为数据。
 */
public class Model<T> implements IModel {
    private int state;
    private int bizStatus;
    private String message;
    private T content;

    public int getState() {
        return state;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
