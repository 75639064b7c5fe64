/*
 * Backs CZActivity with three independent requests: checking the payment password, creating a
 * recharge, and fetching the text stored under the "RECHARGE" key. Each success calls its own view
 * hook, and special responses toast the server message. Only getInfoDes tells the view about a
 * network failure, calling loadError after the base failure handling.
 */
package com.pelvario.diaodiao.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.CZActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.InfoDesEntity;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.redpackage.RechargeResponse;
import com.pelvario.diaodiao.model.user.PVerifyPayPwd;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import java.util.List;

public class CZPresenter extends BaseXPresenter<CZActivity> {

    public void verifyPayPwd(String payPwd) {
        // The password travels inside a PVerifyPayPwd body, and the response content is not read.
        activityTrans(getApiService().verifyPayPwd(new PVerifyPayPwd(payPwd), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        getV().verifySuccess();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }


    public void getRecharge(RechargeRequest request) {
        activityTrans(getApiService().getRecharge(request, true), getV())
                .subscribe(new HandlerSubscriber<Model<RechargeResponse>>() {
                    @Override
                    public void handle(Model<RechargeResponse> response) {
                        // The whole Model, not just its content, reaches loadSuccess, so the view
                        // can read the message as well as the RechargeResponse.
                        getV().loadSuccess(response);
                    }

                    @Override
                    public void special(Model<RechargeResponse> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void getInfoDes() {
        activityTrans(getApiService().getInfoDes("RECHARGE"), getV())
                .subscribe(new HandlerSubscriber<Model<List<InfoDesEntity>>>() {
                    @Override
                    public void handle(Model<List<InfoDesEntity>> response) {
                        List<InfoDesEntity> data = response.getContent();
                        // Only the first entry's dictName is shown; for example, two entries show
                        // only the first, and an empty list leaves the info text unchanged.
                        if (data.size() > 0) {
                            InfoDesEntity entity = data.get(0);
                            getV().setInfoMsg(entity.getDictName());
                        }
                    }

                    @Override
                    public void special(Model<List<InfoDesEntity>> response) {
                        ToastUtils.showShort(response.getMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail runs first, so the base handling happens before loadError
                        // is called.
                        super.onFail(error);
                        getV().loadError();
                    }
                });
    }
}
