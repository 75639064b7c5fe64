package com.pelvario.diaodiao.lib.model;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * 第三方数据接口（jisuapi）的外层；没有调用方读取其中的字段。
 */
public class ModelResult<T> implements IModel {
}
