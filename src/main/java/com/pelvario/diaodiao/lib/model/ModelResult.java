package com.pelvario.diaodiao.lib.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * 第三方数据接口（jisuapi）的外层：code 为 "10000" 表示成功，msg 为提示，result 为数据。
 */
public class ModelResult<T> implements IModel {
}
