/*
 * Backs the group detail screen: it loads group info and members, removes or adds a member, quits
 * the group and dissolves it. Each request goes through activityTrans with GroupDetailActivity and
 * a HandlerSubscriber. Results go to view methods such as querySuccess, groupMemberList,
 * removeGroupMember and addGroupMember. On the handle path, quitting and dissolving end by
 * finishing this screen and any open ConversationActivity, and quitting also removes the group
 * conversation from RongIM. On the special path both only toast the message and call quitGroup on
 * the view.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.group.GroupDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupAdminAddMember;
import com.pelvario.diaodiao.request.PGroupAdminKickout;
import com.pelvario.diaodiao.request.PGroupMemberQuit;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class GroupDetailPresenter extends BaseXPresenter<GroupDetailActivity> {
    public void getGroupDetail(String groupId) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void special(Model<GroupInfo> model) {
                        // queryVisable follows the outcome: false on the special path, and true
                        // only after querySuccess has received the group info.
                        getV().queryVisable(false);
                    }

                    @Override
                    public void handle(Model<GroupInfo> model) {
                        getV().querySuccess(model.getContent());
                        getV().queryVisable(true);
                    }
                });
    }

    // 获取群成员
    public void groupMemberList(String groupId) {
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

    // 移除群成员
    public void forceQueryGroups(String groupId, String memId) {
        // PGroupAdminKickout pairs the group id with the id of the member to remove. On success a
        // fixed toast is shown before the view updates through removeGroupMember.
        activityTrans(getApiService().forceQueryGroups(new PGroupAdminKickout(groupId, memId), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("删除成功");
                        getV().removeGroupMember();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    // 添加群成员
    public void addMemberAgain(String groupId, String id) {
        // The request carries three ids: the group, the current user from UserManagerUtils, and
        // the member being added.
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

    // 退出群组
    public void quitGroup(String groupId) {
        activityTrans(getApiService().quitGroup(new PGroupMemberQuit(groupId), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        // The steps run in this order: the view's quitGroup, then the start of the
                        // RongIM conversation removal, then finishing this screen and
                        // ConversationActivity. The removal reports back through a callback that
                        // only logs, so its result does not change what the user sees.
                        ToastUtils.showShort(model.getMessage());
                        getV().quitGroup();
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Logger.d("成功");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Logger.d("失败");
                            }
                        });
                        getV().finish();
                        ActivityUtils.finishActivity(ConversationActivity.class);
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        // A rejected quit still calls quitGroup on the view, but both screens stay
                        // open.
                        getV().quitGroup();
                    }
                });
    }

    // 解散群组
    public void dissolvegroup(String groupId) {
        // The bare group id is passed without a request object. On success the same steps as
        // quitting follow, except that no RongIM conversation is removed.
        activityTrans(getApiService().dissolvegroup(groupId), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        getV().quitGroup();
                        getV().finish();
                        ActivityUtils.finishActivity(ConversationActivity.class);
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        getV().quitGroup();
                    }
                });
    }

}
