/*
 * Edits a local remark for a group. initData reads the group id and name from the intent extras,
 * loads any saved remark through RongManagerUtils, shows the group name and fills the input with
 * the remark. Verify stores the typed remark, refreshes the Rong IM group cache and calls
 * modifySuccess. modifySuccess posts a sticky GroupInfoChangeEvent carrying the name to show, then
 * closes the screen.
 */
package com.pelvario.diaodiao.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.GroupInfoChangeEvent;
import com.pelvario.diaodiao.presenter.group.ModifyGroupNamePresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;

import org.greenrobot.eventbus.EventBus;

public class ModifyRemarkActivity extends BaseActivity<ModifyGroupNamePresenter> {

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    private String groupId;
    private String groupName;
    private String groupRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_group_remark;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Disabled at start; the watcher below enables it only after the text changes.
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        groupName = intent.getStringExtra("group_name");
        // May return no remark, in which case the input starts empty.
        groupRemark = RongManagerUtils.getGroupRemark(groupId);
        tvGroupName.setText("群聊名称：" + groupName);
        etGroupName.setText(groupRemark);
        // Added after setText, so filling in the stored remark does not run the watcher.
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled while the text differs from the group name, not from the stored remark;
                // for example, name "Team" with text "Team" disables it, and "Team A" enables it.
                ViewUtils.changeBtnViewStyle(ModifyRemarkActivity.this, tvVerify, !groupName.equals(etGroupName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public ModifyGroupNamePresenter newP() {
        return new ModifyGroupNamePresenter();
    }

    @OnClick({R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                // The field is updated before modifySuccess runs, since modifySuccess reads
                // groupRemark to choose the name to publish.
                groupRemark = etGroupName.getText().toString();
                RongManagerUtils.setGroupRemark(groupId, groupRemark);
                //手动刷新缓存
                Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
                // Re-caching the group lets screens that read the Rong IM group cache pick up the
                // new remark.
                RongIM.getInstance().refreshGroupInfoCache(group);
                modifySuccess();
                break;

        }
    }

    public void modifySuccess() {
        // Sticky, so a subscriber that registers after this screen closes still gets the event; an
        // empty remark falls back to the group name, e.g. remark "" with name "Team" posts "Team".
        EventBus.getDefault().postSticky(new GroupInfoChangeEvent(groupId, TextUtils.isEmpty(groupRemark) ? groupName : groupRemark));
        finish();
    }
}
