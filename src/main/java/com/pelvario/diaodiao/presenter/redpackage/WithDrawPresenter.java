/*
 * Serves the withdraw screen through five methods: a bank-card list request, pay-password
 * verification, withdrawal config plus an info text, the withdrawal itself, and the info text
 * alone. Each call goes through activityTrans with the view cast to XActivity and reports through
 * its own view callback. Most special replies show the server message as a toast. getUserInfo also
 * starts getInfoDes, so the config reply and the info text reply arrive through separate
 * subscribers.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.WithDrawActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.InfoDesEntity;
import com.pelvario.diaodiao.model.WidthConfigEntity;
import com.pelvario.diaodiao.model.redpackage.RechargeRequest;
import com.pelvario.diaodiao.model.user.BankCardEntity;
import com.pelvario.diaodiao.model.user.PAddBankCard;
import com.pelvario.diaodiao.model.user.PVerifyPayPwd;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class WithDrawPresenter extends BaseXPresenter<WithDrawActivity> {


    public void addBankCard(PAddBankCard request) {
        // The PAddBankCard request goes to getBankCard, and the returned card list is handed to
        // setBrankList.
        activityTrans(getApiService().getBankCard(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<List<BankCardEntity>>>() {
                    @Override
                    public void handle(Model<List<BankCardEntity>> data) {
                        getV().setBrankList(data.getContent());
                    }

                    @Override
                    public void special(Model<List<BankCardEntity>> data) {
                        ToastUtils.showShort(data.getMessage());
                    }
                });
    }

    public void verifyPayPwd(String password,int type) {
        activityTrans(getApiService().verifyPayPwd(new PVerifyPayPwd(password),true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model data) {
                        // type is never sent to the server. The callback holds it and passes it to
                        // verifySuccess only after a reply reaches handle.
                        getV().verifySuccess(type);
                    }

                    @Override
                    public void special(Model data) {
                        ToastUtils.showShort(data.getMessage());
                    }
                });
    }
    public void getUserInfo() {
        getInfoDes();
        UserManagerUtils.getUserId();

        // getInfoDes was only started above, not awaited, so its reply and this config reply are
        // handled independently, in no order fixed here.
        activityTrans(getApiService().getWidthConfig(), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<WidthConfigEntity>>() {
                    @Override
                    public void handle(Model<WidthConfigEntity> data) {
                        WidthConfigEntity userInfoResponse = data.getContent();
                        getV().loadSuccess(userInfoResponse);
                    }

                    @Override
                    public void special(Model<WidthConfigEntity> data) {
                        getV().loadError();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // Both this request and getInfoDes call loadError on a network failure, so
                        // a given loadError may come from either request.
                        getV().loadError();
                    }
                });
    }

    public void withDraw(RechargeRequest request) {
        // A special reply only toasts the server message, and withDrawSuccess is called only from
        // handle.
        activityTrans(getApiService().withdraw(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model data) {
                        getV().withDrawSuccess();
                    }

                    @Override
                    public void special(Model data) {
                        ToastUtils.showShort(data.getMessage());
                    }
                });
    }

    public void getInfoDes() {
        // The info request always uses the fixed key "TRANSFER".
        activityTrans(getApiService().getInfoDes("TRANSFER"), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<List<InfoDesEntity>>>() {
                    @Override
                    public void handle(Model<List<InfoDesEntity>> data) {
                        List<InfoDesEntity> dataList = data.getContent();
                        // Only the first entry's dict name is shown. An empty list leaves the info
                        // message unchanged, and the size check keeps get(0) from throwing
                        // IndexOutOfBoundsException.
                        if (dataList.size()>0){
                            InfoDesEntity info = dataList.get(0);
                            getV().setInfoMsg(info.getDictName());
                        }
                    }

                    @Override
                    public void special(Model<List<InfoDesEntity>> data) {
                        ToastUtils.showShort(data.getMessage());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().loadError();
                    }
                });
    }
}
