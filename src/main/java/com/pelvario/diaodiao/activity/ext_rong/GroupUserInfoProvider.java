/*
 * Answers Rong's lookup of a member's nickname within a group. It returns null at once and fetches
 * the group's whole member list in the background. On the main thread it scans that list for the
 * requested user and refreshes Rong's group-user cache with that member's nickname, so the chat
 * view updates later.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

/**
 * 获取融云 接口（群成员信息接口）-- 群聊界面显示的群昵称
 */
public class GroupUserInfoProvider implements RongIM.GroupUserInfoProvider {

    /**
     * Fetches the member list and refreshes the Rong cache with this member's nickname in the
     * group; returns null meanwhile.
     */
    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // Page 1 with a size of Integer.MAX_VALUE asks for every member in one request; both
        // values are sent as strings, "1" and "2147483647".
        BaseXPresenter
                .getApiService()
                .groupMemberList(UserManagerUtils.getUserId(),
                        new PGroupMembers(groupId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
                    @Override
                    public void handle(Model<GroupMemberResponse> model) {
                        for (GroupMember member : model.getContent().getUser()) {
                            // userId goes first, so a member with a null id compares false. A user
                            // missing from the list leaves the cache unchanged, and duplicate
                            // entries refresh it once per match.
                            if (userId.equals(member.getUserId())) {
                                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, userId, member.getNickname()));
                            }
                        }
                    }

                    // Replies routed to special update nothing.
                    @Override
                    public void special(Model<GroupMemberResponse> model) {
                    }
                });
        return null;
    }
}
