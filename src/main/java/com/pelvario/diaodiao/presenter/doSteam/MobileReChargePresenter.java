/*
 * Submits a top-up for a mobile number and an amount. On success it shows the server's message and
 * closes MobileReChargeActivity. The special path only shows the message as a toast and leaves the
 * screen open.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.gooduse.MobileReChargeActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.MobileRechargeRequest;

import io.reactivex.Flowable;

public class MobileReChargePresenter extends BaseXPresenter<MobileReChargeActivity> {

    public void mobileRecharge(String mobile, String amount) {

        // The amount is sent as the string it was received as, and the trailing true is passed to
        // mobileRecharge unchanged.
        Flowable<Model> flow = getApiService().mobileRecharge(MobileRechargeRequest.create(mobile, amount), true);
        activityTrans(flow, getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                mobileRechargeSuccess(model);
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    /**
     * Called after a successful top-up: shows the server's message and closes the screen.
     */
    private void mobileRechargeSuccess(Model model) {
        // The toast is shown before finish runs.
        ToastUtils.showShort(model.getMessage());
        getV().finish();
    }
}
