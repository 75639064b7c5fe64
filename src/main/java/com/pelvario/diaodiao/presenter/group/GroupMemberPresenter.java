/*
 * Loads a group's members for GroupMemberListFragment. groupMemberList sends the current user id
 * and a PGroupMembers request, and on handle it unwraps GroupMemberResponse.getUser and always
 * gives the fragment a list. The call is wrapped with fragmentTrans, matching its fragment view.
 */
package com.pelvario.diaodiao.presenter.group;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.group.GroupMemberListFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends BaseXPresenter<GroupMemberListFragment> {

    public void groupMemberList(String groupId) {
        // String.valueOf yields "1" and "2147483647" for the two numeric PGroupMembers arguments.
        fragmentTrans(getApiService().groupMemberList(UserManagerUtils.getUserId(),
            new PGroupMembers(groupId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true), getV())
        .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
            @Override public void handle(Model<GroupMemberResponse> model) {
                List<GroupMember> contents = model.getContent().getUser();
                // A null user list becomes an empty ArrayList, so the fragment gets an empty list
                // rather than null and can render an empty state.
                if (contents == null) {
                    contents = new ArrayList<>();
                }
                getV().groupMemberList(contents);
            }

            @Override public void special(Model<GroupMemberResponse> model) {

            }
        });
    }
}
