/*
 * Resolves what a scanned code refers to. searchFriend looks up a user by uin, searchGroup looks
 * up a group by uin and invite code, and addMemberAgain joins a group with a user id, guid and
 * code. Each passes the response content or a success signal to a ScanActivity callback in handle.
 * In special, the two searches show a fixed "not found" toast and addMemberAgain shows the
 * server's message.
 */
package com.pelvario.diaodiao.presenter.other;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.other.ScanActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupAdminAddMember;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ScanPresenter extends BaseXPresenter<ScanActivity> {

    public void searchFriend(String uin) {
        // The stored user id and token are sent along with the scanned uin.
        activityTrans(getApiService().searchFriend(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), uin, 1), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    public void handle(Model<String> model) {
                        // The content is a plain String and goes to searchResult without any
                        // parsing.
                        getV().searchResult(model.getContent());
                    }

                    @Override
                    public void special(Model<String> model) {
                        // Every special result is reported as "user does not exist", whatever the
                        // server's message says.
                        ToastUtils.showShort("不存在此用户");
                    }
                });
    }

    public void searchGroup(String uin, String inviteCode) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(uin, inviteCode), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void handle(Model<GroupInfo> model) {
                        getV().querySuccess(model.getContent());
                    }

                    @Override
                    public void special(Model<GroupInfo> model) {
                        // As in searchFriend, every special result is reported as "group does not
                        // exist"; the server's message is not shown.
                        ToastUtils.showShort("不存在此群");
                    }
                });
    }

    public void addMemberAgain(String userId, String guid, String code) {
        activityTrans(getApiService().addMemberAgain(new PGroupAdminAddMember(userId, guid, code), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        // The server's message is shown before joinSuccess, so the same field
                        // supplies the toast text in both callbacks.
                        ToastUtils.showShort(model.getMessage());
                        getV().joinSuccess();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
