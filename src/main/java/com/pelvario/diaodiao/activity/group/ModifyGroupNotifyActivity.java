/*
 * Edits a group's notice. The confirm button starts inactive and is restyled on each edit by
 * comparing the text with the "group_name" extra. Confirming sends non-empty text with the group
 * id to the presenter, and modifySuccess shows a toast and closes the screen.
 */
package com.pelvario.diaodiao.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.presenter.group.ModifyGroupNotifyPresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

public class ModifyGroupNotifyActivity extends BaseActivity<ModifyGroupNotifyPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_group_notify)
    EditText tvGroupNotify;
    /**
     * From the "group_id" extra; sent with each notice update.
     */
    private String groupId;


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("群公告");
        groupId = getIntent().getStringExtra("group_id");
        // Final so the text watcher can read it; each edit compares the notice text against this
        // value.
        final String groupName = getIntent().getStringExtra("group_name");
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        tvGroupNotify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit; the button is styled active whenever the text differs from
                // groupName.
                ViewUtils.changeBtnViewStyle(ModifyGroupNotifyActivity.this, tvVerify, !groupName.equals(tvGroupNotify.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public ModifyGroupNotifyPresenter newP() {
        return new ModifyGroupNotifyPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                final String content = tvGroupNotify.getText().toString();
                // Empty text shows a toast and sends nothing; any other text goes to the presenter
                // as typed, without trimming.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入公告内容");
                    return;
                }
                getP().modifyGroupNotice(groupId,content);
                break;
        }
    }

    public void modifySuccess() {
        // Closes the screen right after the toast; nothing else on this screen is updated.
        ToastUtils.showShort("修改成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_notify;
    }
}
