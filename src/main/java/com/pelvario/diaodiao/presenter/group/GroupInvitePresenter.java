/*
 * Backs the group invite screen with three independent calls: adding a member, loading group info
 * and loading the member list. Each goes through activityTrans with GroupInviteActivity and a
 * HandlerSubscriber. Results reach the view through addGroupMember, querySuccess and
 * groupMemberList, and only the add call shows a toast on its special path.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.GroupInviteActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupAdminAddMember;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class GroupInvitePresenter extends BaseXPresenter<GroupInviteActivity> {

    // 添加群成员
    public void addMemberAgain(String groupId, String id) {
        // The request carries the group id, the current user's id from UserManagerUtils and the
        // invited member's id. Success shows a fixed toast and then calls addGroupMember.
        activityTrans(getApiService().addMemberAgain(new PGroupAdminAddMember(groupId, UserManagerUtils.getUserId(), id), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("添加成功");
                        getV().addGroupMember();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    // 获取群详情
    public void getGroupDetail(String groupId) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    // The special path is empty, so the view is not told when the query is
                    // rejected.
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
    public void groupMemberList(String groupId) {
        // The strings "1" and "2147483647" are sent with the group id, and the whole response
        // model reaches the view unchanged.
        activityTrans(getApiService()
                .groupMemberList(UserManagerUtils.getUserId(),
                        new PGroupMembers(groupId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
                    @Override
                    public void special(Model<GroupMemberResponse> model) {

                    }

                    @Override
                    public void handle(Model<GroupMemberResponse> model) {
                        getV().groupMemberList(model);
                    }
                });
    }
}
