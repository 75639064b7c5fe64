/*
 * Submits a recharge request from the recharge-verify screen and reports the outcome to it. The
 * full reply model goes to loadSuccess, while special replies and network failures both end in the
 * view's loadError.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.activity.mine.Activity_Cz_verify;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.redpackage.RechargeResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;

public class RedPackageRechargePresenter extends BaseXPresenter<Activity_Cz_verify> {

    public RedPackageRechargePresenter() {
    }

    public void getRecharge(RechargeRequest request) {
        activityTrans(getApiService().getRecharge(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<RechargeResponse>>() {
                    @Override
                    public void handle(Model<RechargeResponse> data) {
                        getV().loadSuccess(data);
                    }

                    @Override
                    public void special(Model<RechargeResponse> data) {
                        getV().loadError();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail runs before loadError, so the base failure handling happens
                        // first and the view is then told the request ended without success.
                        super.onFail(error);
                        getV().loadError();
                    }
                });
    }
}
