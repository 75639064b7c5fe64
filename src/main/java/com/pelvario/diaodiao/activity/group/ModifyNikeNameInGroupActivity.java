/*
 * Lets the user change their nickname inside one group. setContent puts the group id and current
 * nickname in static fields and then opens the screen. initData reads them back, restoring from
 * saved state when the activity is recreated, fills the input with the nickname and enables verify
 * only after an edit. Verify sends the group id and the typed text to the presenter, and back
 * closes the screen. onSaveInstanceState writes both values so a recreated activity can restore
 * them.
 */
package com.pelvario.diaodiao.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.presenter.group.ModifyNikeNameInGroupPresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

/**
 * 修改群内昵称
 */

public class ModifyNikeNameInGroupActivity extends BaseActivity<ModifyNikeNameInGroupPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_name)
    EditText etNikeName;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    /**
     * Static, so the value is shared by every instance and replaced by each setContent call; it
     * must be set before the activity starts.
     */
    private static String groupId;
    private static String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_group_nickname;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled because the input is about to be filled with the unchanged nickname.
        ViewUtils.changeBtnViewStyle(this,tvVerify,false);
        // A non-null bundle means the activity is being recreated; the values saved there take the
        // place of the statics, which may have been reset in the meantime.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getString("groupId");
            nickName = savedInstanceState.getString("nickName");
        }
        // nickName comes from the last setContent call or the saved state; the field shows it as
        // the starting value.
        etNikeName.setText(nickName);
        etNikeName.setHint(R.string.input_nikename);
        // Registered after setText, so filling in the nickname does not run the watcher and the
        // button stays disabled until the user types.
        etNikeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only while the text differs from the starting nickname, so typing back
                // the same name disables it again. A null nickName counts as an empty starting value.
                ViewUtils.changeBtnViewStyle(ModifyNikeNameInGroupActivity.this,tvVerify,!(nickName == null ? "" : nickName).equals(etNikeName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both statics are stored so initData can read them back on recreation.
        outState.putString("groupId", groupId);
        outState.putString("nickName", nickName);
    }

    @Override
    public ModifyNikeNameInGroupPresenter newP() {
        return new ModifyNikeNameInGroupPresenter();
    }


    /**
     * Entry point for this screen: the fields are set before the jump so that initData, which runs
     * when the new activity starts, sees them.
     */
    public static void setContent(String groupId, String nikeName) {
        ModifyNikeNameInGroupActivity.groupId = groupId;
        ModifyNikeNameInGroupActivity.nickName = nikeName;
        ActivityJumpUtils.jump(ModifyNikeNameInGroupActivity.class);
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                // Sends whatever the field holds, including an empty string, together with the
                // group id from setContent or the saved state.
                getP().modifyNickNameInGroup(groupId, etNikeName.getText().toString());
                break;
        }
    }
}
