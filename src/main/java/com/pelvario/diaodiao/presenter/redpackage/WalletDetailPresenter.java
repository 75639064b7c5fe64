/*
 * Loads one page of wallet detail entries for the wallet detail screen. The caller's type and
 * limitStart go into a WalletRequest, and the returned list goes to setAdapterDate. Special
 * replies or network failures call loadFinish, so the view hears back on each outcome.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.WalletDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.WalletEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.WalletRequest;

import java.util.List;

public class WalletDetailPresenter extends BaseXPresenter<WalletDetailActivity> {


    public void getWalletDetails(String type , int limitStart) {
        WalletRequest walletRequest = new WalletRequest();
        // The type argument is sent in the request's id field.
        walletRequest.id = type;
        walletRequest.limitStart = limitStart;
        // The page size is fixed at 10 entries, and limitStart is forwarded unchanged.
        walletRequest.limitSize = 10;
        activityTrans(getApiService().getWalletDetails(walletRequest), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<List<WalletEntity>>>() {
                    @Override
                    public void handle(Model<List<WalletEntity>> data) {
                        getV().setAdapterDate(data.getContent());
                    }

                    @Override
                    public void special(Model<List<WalletEntity>> data) {
                        // The server's message is shown as a toast before loadFinish, while
                        // network failures skip the toast.
                        ToastUtils.showShort(data.getMessage());
                        getV().loadFinish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().loadFinish();
                    }

                });
    }

}
