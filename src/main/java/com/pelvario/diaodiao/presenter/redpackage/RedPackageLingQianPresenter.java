/*
 * Fetches user info for the wallet screen using a request the caller builds, and hands the whole
 * reply model to the view's loadSuccess. Special replies are ignored, and network failures get
 * only the base subscriber's onFail handling, so the view gets no error callback.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.activity.mine.WalletActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.UserInfoRequest;

public class RedPackageLingQianPresenter extends BaseXPresenter<WalletActivity> {

    public void getLingQian(UserInfoRequest request) {
        // The caller supplies the UserInfoRequest as it is; nothing here fills in the user id.
        activityTrans(getApiService().userInfo(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<UserInfoResponse>>() {
                    @Override
                    public void handle(Model<UserInfoResponse> data) {
                        getV().loadSuccess(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void special(Model<UserInfoResponse> data) {

                    }
                });
    }
}
