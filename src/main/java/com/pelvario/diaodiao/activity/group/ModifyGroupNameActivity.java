/*
 * Renames a group. The field starts with the current name from the intent, and the confirm button
 * is styled active only while the text differs from it. Confirming checks the input before handing
 * the group id and new name to the presenter. modifySuccess writes the new name into RongIM's
 * cached group info and posts it as a sticky GroupInfoChangeEvent before the screen closes.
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

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.GroupInfoChangeEvent;
import com.pelvario.diaodiao.presenter.group.ModifyGroupNamePresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Group;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改群名称
 */
public class ModifyGroupNameActivity extends BaseActivity<ModifyGroupNamePresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    /**
     * New name as submitted on confirm; modifySuccess reads it, so it holds the name set by the
     * latest confirm.
     */
    private String groupName;
    private String groupId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts inactive, since the text has not changed yet.
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("group_id");
        // Local copy of the original name; it shadows the field, which only holds the submitted
        // name.
        final String groupName = intent.getStringExtra("group_name");
        etGroupName.setText(groupName);
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Compared on every edit, so typing back the original name makes the button
                // inactive again. For example, "abc" to "abcd" is active, and back to "abc" is
                // inactive.
                ViewUtils.changeBtnViewStyle(ModifyGroupNameActivity.this, tvVerify, !groupName.equals(etGroupName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public ModifyGroupNamePresenter newP() {
        return new ModifyGroupNamePresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                groupName = etGroupName.getText().toString();
                // Empty input, and input shorter than the nick_name_min_length resource, each show
                // a toast and stop before any request.
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShort(R.string.input_group_name);
                    return;
                }
                if (groupName.length() < getResources().getInteger(R.integer.nick_name_min_length)) {
                    ToastUtils.showShort(R.string.un_setting_nickname);
                    return;
                }
                getP().modifyGroupName(groupId, groupName);
                break;
        }
    }

    public void modifySuccess() {
        // Only a group already in RongIM's cache is refreshed; it keeps its portrait and only the
        // name is replaced.
        final Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        if (groupInfo != null) {
            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, groupInfo.getPortraitUri()));
        }
        // Sticky, so a subscriber that registers after this screen closes still receives the
        // latest change.
        EventBus.getDefault().postSticky(new GroupInfoChangeEvent(groupId,groupName));
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_group_name;
    }
}
