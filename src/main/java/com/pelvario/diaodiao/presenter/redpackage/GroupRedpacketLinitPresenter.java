/*
 * Loads a group's member list for the group red-packet limit screen, and sends a red-packet type
 * for a group and a set of ids. Both requests go through activityTrans with the view cast to
 * XActivity. Their handle callbacks pass the reply to the view, and the special callbacks do
 * nothing.
 */
package com.pelvario.diaodiao.presenter.redpackage;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.activity.redpackage.GroupRedpackLimitActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.GroupredTypeRequest;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class GroupRedpacketLinitPresenter extends BaseXPresenter<GroupRedpackLimitActivity> {

    public void groupAdminList(String groupId) {
        // Page 1 with a size of Integer.MAX_VALUE, sent as the strings "1" and "2147483647", asks
        // for every member in one page. getV() must be an XActivity at runtime, or the cast throws
        // ClassCastException.
        activityTrans(getApiService().groupMemberList(UserManagerUtils.getUserId(),new PGroupMembers(groupId, String.valueOf(1),String.valueOf(Integer.MAX_VALUE)), true), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
                    @Override
                    public void handle(Model<GroupMemberResponse> data) {
                        getV().groupMemberList(data);
                    }

                    @Override
                    public void special(Model<GroupMemberResponse> data) {

                    }
                });
    }

    public void updateGroupRedType(String groupId, String user_id, final boolean canclectAll) {
        GroupredTypeRequest groupredTypeRequest = new GroupredTypeRequest();
        groupredTypeRequest.setGroup_id(groupId);
        groupredTypeRequest.setIds(user_id);
        // The flag maps inversely: canclectAll true sends redType "0" and false sends "1". The
        // flag is final so the callback below can read it and hand it to loadSuccess along with
        // the reply.
        groupredTypeRequest.setRedType(canclectAll?"0":"1");
        activityTrans(getApiService().updateGroupRedType(groupredTypeRequest), (XActivity) getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model data) {
                        getV().loadSuccess(data,canclectAll);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void special(Model data) {

                    }
                });

    }
}
