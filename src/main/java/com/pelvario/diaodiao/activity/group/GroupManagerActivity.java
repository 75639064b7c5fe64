/*
 * Shows a group's management screen. It reads the group id and name from the launching intent and
 * asks the presenter for the group details every time the screen resumes. It then fills the four
 * switches and the two role-gated rows from the GroupInfo passed to querySuccess. Toggling a
 * switch sends the new value with the group id back to the presenter. The clickable rows open the
 * master-transfer, admin and red-packet-limit screens for the same group id.
 */
package com.pelvario.diaodiao.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.redpackage.GroupRedpackLimitActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.presenter.group.GroupManagerPresenter;

/**
 * 群管理
 */
public class GroupManagerActivity extends BaseActivity<GroupManagerPresenter> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_master)
    TextView tvGroupMaster;
    @BindView(R.id.tv_group_manager)
    TextView tvGroupManager;
    @BindView(R.id.sc_no_chat)
    Switch scNoChat;
    @BindView(R.id.sc_private)
    Switch scPrivate;
    @BindView(R.id.sc_screen_notify)
    Switch scScreenNotify;
    @BindView(R.id.sc_group_remark)
    Switch scGroupRemark;

    /**
     * Group name from the "targetName" extra; it is only passed on to the admin screen.
     */
    private String groupName;
    private String groupId;
    /**
     * Last GroupInfo applied by querySuccess; null until the first result arrives.
     */
    private GroupInfo groupInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("群管理");
        groupId = getIntent().getStringExtra("targetId");
        groupName = getIntent().getStringExtra("targetName");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only in initData, makes the switches and role-gated rows
        // show changes made on the screens opened from here once the user comes back.
        getP().getGroupDetail(groupId);
    }

    @Override
    public GroupManagerPresenter newP() {
        return new GroupManagerPresenter();
    }

    /**
     * Starts from the current top activity, so callers need no Context; the extra keys must match
     * the ones read in initData.
     */
    public static void start(String targetId, String targetName) {
        ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), GroupManagerActivity.class)
                .putExtra("targetId", targetId)
                .putExtra("targetName", targetName));
    }

    @OnClick({R.id.img_back, R.id.tv_group_master, R.id.tv_group_manager, R.id.tv_group_redpack_limit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_group_master:
                GroupMasterChangeActivity.start(groupId);
                break;
            case R.id.tv_group_manager:
                GroupAdminActivity.start(groupId, groupName);
                break;
            case R.id.tv_group_redpack_limit:
                GroupRedpackLimitActivity.start(groupId);
            default:
                break;
        }
    }

    public void querySuccess(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        // The master and admin rows are shown only when groupRole equals 2; otherwise they use
        // GONE, so they take no layout space.
        tvGroupMaster.setVisibility(groupInfo.groupRole == 2 ? View.VISIBLE : View.GONE);
        tvGroupManager.setVisibility(groupInfo.groupRole == 2 ? View.VISIBLE : View.GONE);
        scNoChat.setChecked(groupInfo.isGap());
        scGroupRemark.setChecked(groupInfo.isMasterInvite());
        scPrivate.setChecked(groupInfo.isPrivate());
        scScreenNotify.setChecked(groupInfo.isScreenNotify());

        // The listeners are set after the checked states, so filling the switches from the first
        // result sends no presenter call. From then on each toggle passes its new state b and
        // groupId.
        scGroupRemark.setOnCheckedChangeListener((compoundButton, b) -> getP().setMasterInvite(b, groupId));
        scNoChat.setOnCheckedChangeListener((compoundButton, b) -> getP().setNoChat(b, groupId));
        scPrivate.setOnCheckedChangeListener((compoundButton, b) -> getP().setPrivate(b, groupId));
        scScreenNotify.setOnCheckedChangeListener((compoundButton, b) -> getP().setScreenNotify(b, groupId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manager;
    }
}
