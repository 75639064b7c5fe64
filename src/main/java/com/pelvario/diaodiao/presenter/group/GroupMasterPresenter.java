/*
 * Transfers group ownership from GroupMasterChangeActivity. changeGroupMaster sends the group id
 * and the chosen member id; on handle it gives the response's string content to
 * changeGroupMasterSuccess, and on special it toasts the server message. onFail only defers to
 * HandlerSubscriber's own failure handling.
 */
package com.pelvario.diaodiao.presenter.group;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.GroupMasterChangeActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupChangeMaster;

public class GroupMasterPresenter extends BaseXPresenter<GroupMasterChangeActivity> {
    public void changeGroupMaster(String groupId, String memberId) {
        activityTrans(getApiService().changeGroupMaster(new PGroupChangeMaster(groupId, memberId), true), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void handle(Model<String> stringModel) {
                        // The content string reaches the view unchecked, so it may be null.
                        getV().changeGroupMasterSuccess(stringModel.getContent());
                    }

                    @Override
                    public void special(Model<String> stringModel) {
                        ToastUtils.showLong(stringModel.getMessage());
                    }
                });
    }
}
