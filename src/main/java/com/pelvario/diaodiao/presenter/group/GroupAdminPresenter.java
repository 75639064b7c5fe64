/*
 * Backs the group admin screen: it loads group info and the full member response, and it adds or
 * removes an admin. Requests go through activityTrans with GroupAdminActivity and a
 * HandlerSubscriber. After a successful admin change it calls getGroupDetail again, so the view's
 * querySuccess runs with fresh group info; the member list is not reloaded by that step. A
 * rejected change shows the server's message as a long toast.
 */
package com.pelvario.diaodiao.presenter.group;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.GroupAdminActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupChangeMaster;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupAdminPresenter extends BaseXPresenter<GroupAdminActivity> {
    // 获取群详情
    public void getGroupDetail(String groupId) {
        // Only handle does anything; the special path leaves the view unchanged.
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void special(Model<GroupInfo> model) {

                    }

                    @Override
                    public void handle(Model<GroupInfo> model) {
                        getV().querySuccess(model.getContent());
                    }
                });
    }

    // 获取群成员
    public void groupAdminList(String groupId) {
        // Uses the same arguments as the other member queries: the current user id, the group id,
        // and the strings "1" and "2147483647".
        activityTrans(getApiService()
                .groupMemberList(UserManagerUtils.getUserId(),
                        new PGroupMembers(groupId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
                    @Override
                    public void special(Model<GroupMemberResponse> model) {

                    }

                    @Override
                    public void handle(Model<GroupMemberResponse> model) {
                        List<GroupMember> admin = model.getContent().getAdmin();
                        if (null == admin) {
                            admin = new ArrayList<>();
                        }
                        // The view gets the whole response model rather than the admin list read
                        // above.
                        getV().groupMemberList(model);
                    }
                });
    }

    // 添加群管理员
    public void addMemberAdmin(String groupId, String userId) {
        // Adding and removing build the same PGroupChangeMaster from groupId and userId. They
        // differ only in type: 1 here and 2 in removeMemberAdmin.
        PGroupChangeMaster pGroupChangeMaster = new PGroupChangeMaster(groupId, userId);
        pGroupChangeMaster.type = 1;
        activityTrans(getApiService().changeGroupMaster(pGroupChangeMaster, true), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void handle(Model<String> model) {

                        // The response body is ignored; success triggers a fresh group detail
                        // query.
                        getGroupDetail(groupId);
                    }

                    @Override
                    public void special(Model<String> model) {
                        ToastUtils.showLong(model.getMessage());
                    }
                });
    }

    // 移除群管理员
    public void removeMemberAdmin(String groupId, String userId) {
        PGroupChangeMaster pGroupChangeMaster = new PGroupChangeMaster(groupId, userId);
        pGroupChangeMaster.type = 2;
        activityTrans(getApiService().changeGroupMaster(pGroupChangeMaster, true), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void handle(Model<String> model) {
                        // As with adding, success re-queries the group detail for the same
                        // groupId.
                        getGroupDetail(groupId);
                    }

                    @Override
                    public void special(Model<String> model) {
                        ToastUtils.showLong(model.getMessage());
                    }
                });
    }
}
