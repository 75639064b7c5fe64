/*
 * Lets the user pick a group member to take over as group master. The member list fragment reports
 * a chosen member, and a confirmation dialog shows that member's nickname. The selected callback
 * then sends the group id and the member's user id to the presenter. On success both this screen
 * and the group management screen are closed.
 */
package com.pelvario.diaodiao.activity.group;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.fragments.group.GroupMemberListFragment;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.presenter.group.GroupMasterPresenter;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

/**
 * 转让群主
 */
public class GroupMasterChangeActivity extends BaseActivity<GroupMasterPresenter> {

    /**
     * From the "groupId" extra, as put by start.
     */
    private String groupId;

    public static void start(String groupId) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), GroupMasterChangeActivity.class)
                .putExtra("groupId", groupId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        GroupMemberListFragment fragment = (GroupMemberListFragment) getSupportFragmentManager().findFragmentById(R.id.container_group);
        if (fragment == null) {
            fragment = GroupMemberListFragment.newInstance(groupId);
            // The member list is added in code; a restored fragment is reused instead of adding
            // another to the container.
            getSupportFragmentManager().beginTransaction().add(R.id.container_group, fragment).commit();
        }
        // Set after the lookup, so the listener is attached whether the fragment was just added or
        // found already in the container.
        fragment.setOnMemberCheckListener((GroupMember groupMember) -> changeGroupMaster(groupMember));
    }

    private void changeGroupMaster(GroupMember groupMember) {
        // Nothing is sent before the dialog's selected callback runs. The nickname fills the %s in
        // the question, and the two strings after it are the dialog's button labels.
        new RemindDialog()
                .setContent(String.format("确定将群管理权转让给%s吗？", groupMember.getNickname()),"取消","确定")
                .setSelectedCallBack(o -> getP().changeGroupMaster(groupId, groupMember.getUserId()))
                .show(getSupportFragmentManager());
    }

    @Override
    public GroupMasterPresenter newP() {
        return new GroupMasterPresenter();
    }

    /**
     * Also finishes GroupManagerActivity, so back navigation skips the management screen as well
     * as this one.
     */
    public void changeGroupMasterSuccess(String s) {
        ActivityUtils.finishActivity(GroupManagerActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_master_change;
    }
}
