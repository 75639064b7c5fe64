/*
 * Drives the transfer detail screen: it loads one transfer by id and pushes it to the view, and it
 * sends receive or return actions for that transfer. Both actions call doTransferAction and differ
 * only in the boolean given to TransferActionRequest.create, false for receive and true for
 * return. After either action reaches handle, the presenter reloads the detail with the same id
 * before calling the view's callback. The view therefore gets a fresh setTransferAccount call as
 * well as onTransferReceive or onTransferReturn.
 */
package com.pelvario.diaodiao.presenter.transferaccount;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.transferaccount.TransferAccountDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.redpackage.TransferActionRequest;
import com.pelvario.diaodiao.model.redpackage.TransferDetailRequest;
import com.pelvario.diaodiao.model.response.TransferDetailEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;

public class TransferAccountDetailPresenter extends BaseXPresenter<TransferAccountDetailActivity> {

    /**
     * Requests the detail for the given id and hands the response content to the view. The special
     * callback is empty, so on that path nothing is shown to the user.
     */
    public void getTransferDetail(String transferAccountId) {
        activityTrans(getApiService().getTransferAccount(TransferDetailRequest.create(transferAccountId), true), getV())
                .subscribe(new HandlerSubscriber<Model<TransferDetailEntity>>() {
                    @Override
                    public void handle(Model<TransferDetailEntity> model) {
                        getV().setTransferAccount(model.getContent());
                    }

                    @Override
                    public void special(Model<TransferDetailEntity> model) {
                    }
                });
    }

    public void receiveTransfer(String transferId) {
        // The false flag marks this as a receive, the counterpart of returnTransfer. In special,
        // the model's message is shown as a short toast and no reload takes place.
        activityTrans(getApiService().doTransferAction(TransferActionRequest.create(transferId, false), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        getTransferDetail(transferId);
                        getV().onTransferReceive();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    public void returnTransfer(String transferId) {
        activityTrans(getApiService().doTransferAction(TransferActionRequest.create(transferId, true), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        // Reloads the detail so the returned state shows, then notifies the view.
                        getTransferDetail(transferId);
                        getV().onTransferReturn();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
