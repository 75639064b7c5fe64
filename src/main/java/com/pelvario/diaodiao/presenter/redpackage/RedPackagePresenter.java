/*
 * Backs the send-red-packet screen with four server calls: the current user's info, sending a
 * packet, fetching a red-packet message, and a group's details. Three of them subscribe here and
 * pass the reply content to matching view callbacks. getRedPacketMessage instead returns the
 * wrapped Flowable, so its caller subscribes and handles the reply. Every call casts getV() to
 * XActivity for activityTrans.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.redpackage.SendRedPacketActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketRequest;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketResponse;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.request.UserInfoRequest;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Flowable;

public class RedPackagePresenter extends BaseXPresenter<SendRedPacketActivity> {

    public void getUserInfo() {

        // The user id comes from UserManagerUtils at call time, not from the view. Special replies
        // pass the server message to loadError.
        String userId = UserManagerUtils.getUserId();
        activityTrans(getApiService().userInfo(new UserInfoRequest(userId),true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<UserInfoResponse>>() {
                    @Override
                    public void handle(Model<UserInfoResponse> data) {
                        UserInfoResponse userInfoResponse = data.getContent();
                        getV().loadSuccess(userInfoResponse);
                    }

                    @Override
                    public void special(Model<UserInfoResponse> data) {
                        getV().loadError(data.getMessage());
                    }
                });
    }

    public void sendPacket(SendRedpacketRequest request) {
        activityTrans(getApiService().sendredpacket(request,true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<SendRedpacketResponse>>() {
                    @Override
                    public void handle(Model<SendRedpacketResponse> data) {
                        // getContent() must be non-null here because id is read straight off it.
                        // The original request object is passed back to the view together with the
                        // id.
                        getV().sendSuccess(data.getContent().id,request);
                    }

                    @Override
                    public void special(Model<SendRedpacketResponse> data) {
                        getV().loadError(data.getMessage());
                    }
                });
    }

    /**
     * No subscriber is attached here, so the caller decides when to subscribe and how to handle
     * success and failure.
     */
    public Flowable<Model<RedPacketEntity>> getRedPacketMessage(PRedPacketInfo request) {
       return activityTrans(getApiService().getRedPacketMessage(request), (XActivity) getV());

    }

    public void getGroupDetail(String groupId) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId,UserManagerUtils.getUserId()),true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void handle(Model<GroupInfo> data) {
                        getV().onGroupInfo(data.getContent());
                    }

                    @Override
                    public void special(Model<GroupInfo> data) {
                        // A special reply for the group lookup shows a fixed toast instead of the
                        // server message, and onGroupInfo is not called.
                        ToastUtils.showShort("不存在此群");
                    }
                });
    }
}
