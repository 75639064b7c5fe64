/*
 * Sends each decoded response to one of two subclass hooks based on its status codes, and only
 * logs transport failures.
 */
package com.pelvario.diaodiao.net;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.lib.model.Model;

/**
 * 针对本项目respmodel对ApiSubscriber的包装
 */

public abstract class HandlerSubscriber<M extends Model> extends ApiSubscriber<M> {

    @Override
    protected void onFail(NetError error) {
        Logger.e("request:" + error.getMessage());
    }

    @Override
    public void onNext(M model) {
        // Both state and bizStatus must be 0 to reach handle. Any other value of either one, such
        // as state 0 with bizStatus 3, goes to special.
        if (model.getState() == 0 && model.getBizStatus() == 0) {
            handle(model);
        } else {
            special(model);
        }
    }

    /**
     * 请求成功，state与bizStatus均为0时处理
     *
     * @param model 返回的数据
     */
    public abstract void handle(M model);

    /**
     * 请求成功，state或bizStatus不为0时特殊处理
     *
     * @param model 返回的数据
     */
    public abstract void special(M model);
}
