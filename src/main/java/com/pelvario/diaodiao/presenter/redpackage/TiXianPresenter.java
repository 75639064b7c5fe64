/*
 * Sends a TiXianRequest to the withdraw endpoint from the withdraw-verify screen. A reply reaching
 * handle calls loadSuccess with no data, and special replies and network failures both call
 * loadError.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.activity.mine.Activity_WithDraw_verify;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.TiXianRequest;
import com.pelvario.diaodiao.net.HandlerSubscriber;

public class TiXianPresenter extends BaseXPresenter<Activity_WithDraw_verify> {

    public void tiXian(TiXianRequest request) {
        activityTrans(getApiService().withdraw(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model data) {
                        getV().loadSuccess();
                    }

                    @Override
                    public void special(Model data) {
                        getV().loadError();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // Network failures first get the base subscriber's handling and then the
                        // view's loadError, the same callback used for special replies.
                        getV().loadError();
                    }
                });
    }
}
