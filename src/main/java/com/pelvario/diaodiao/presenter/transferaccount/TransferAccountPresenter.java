/*
 * Backs the transfer-sending screen: it loads the signed-in user's info, sends a transfer request,
 * and exposes the red-packet message request as a stream. getUserInfo and sendTransfer report
 * success through loadSuccess or sendSuccess. Both send their special path to the same loadError
 * callback with the model's message. The user id is read from UserManagerUtils at call time, so
 * the request follows whoever is stored as the current user at that moment.
 */
package com.pelvario.diaodiao.presenter.transferaccount;

import com.pelvario.diaodiao.activity.transferaccount.TransferAccountActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketResponse;
import com.pelvario.diaodiao.model.redpackage.TransferAccountRequest;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.UserInfoRequest;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Flowable;

public class TransferAccountPresenter extends BaseXPresenter<TransferAccountActivity> {

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        String userId = UserManagerUtils.getUserId();
        activityTrans(getApiService().userInfo(new UserInfoRequest(userId), true), getV())
                .subscribe(new HandlerSubscriber<Model<UserInfoResponse>>() {

                    @Override
                    public void handle(Model<UserInfoResponse> model) {
                        UserInfoResponse response = model.getContent();
                        getV().loadSuccess(response);
                    }

                    @Override
                    public void special(Model<UserInfoResponse> model) {
                        getV().loadError(model.getMessage());
                    }
                });
    }

    /**
     * 转账
     */
    public void sendTransfer(final TransferAccountRequest request) {
        activityTrans(getApiService().sendTransferAccount(request, true), getV())
                .subscribe(new HandlerSubscriber<Model<SendRedpacketResponse>>() {

                    @Override
                    public void handle(Model<SendRedpacketResponse> model) {
                        // The caller's own request object is passed back together with the
                        // response content, so the view has both what it sent and what the server
                        // returned.
                        getV().sendSuccess(request, model.getContent());
                    }

                    @Override
                    public void special(Model<SendRedpacketResponse> model) {
                        getV().loadError(model.getMessage());
                    }

                });
    }


    /**
     * 获取红包消息
     */
    public Flowable<Model<RedPacketEntity>> getRedPacketMessage(PRedPacketInfo redPacketInfo) {
        // Unlike the other two methods, this one does not subscribe; the caller must subscribe and
        // handle the result.
        return activityTrans(getApiService().getRedPacketMessage(redPacketInfo), getV());
    }
}
