/*
 * Lets the user edit their nickname. The current name arrives as the "nike_name" intent extra and
 * prefills the input, and ViewUtils.changeBtnViewStyle gets true only while the text differs from
 * that name. Confirm sends a non-empty name to the presenter's setUserInfo. modifySuccess is the
 * return path: it sends the saved name back to the caller under the same extra key with RESULT_OK
 * and closes the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.app.Activity;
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
import com.pelvario.diaodiao.presenter.mine.ModifyNickNamePresenter;
import com.pelvario.diaodiao.utils.ViewUtils;

public class ModifyNikeNameActivity extends BaseActivity<ModifyNickNamePresenter> {
    @BindView(R.id.et_group_name)
    EditText etNikeName;
    @BindView(R.id.tv_verify)
    TextView tvVerify;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Captured as final so that the watcher compares every edit against the name the screen
        // opened with, not against the latest text.
        final String nikeName = getIntent().getStringExtra("nike_name");
        // The button starts in its unchanged style, because the prefilled text equals the original
        // name.
        ViewUtils.changeBtnViewStyle(this, tvVerify, false);
        etNikeName.setText(nikeName);
        etNikeName.setHint(R.string.input_nikename);
        // The watcher is added after setText, so prefilling does not fire it. For example, with
        // the original "Tom", typing "Tom1" passes true, and deleting back to "Tom" passes false
        // again.
        etNikeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewUtils.changeBtnViewStyle(ModifyNikeNameActivity.this, tvVerify, !nikeName.equals(etNikeName.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public ModifyNickNamePresenter newP() {
        return new ModifyNickNamePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }


    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                String nikeName = etNikeName.getText().toString();
                // An empty name shows a prompt; otherwise the presenter is handed the raw text.
                if (TextUtils.isEmpty(nikeName)) {
                    ToastUtils.showShort(R.string.input_nikename);
                    break;
                }
                getP().setUserInfo(nikeName);
                break;
        }
    }

    /**
     * Receives the saved name. An empty value shows the same prompt as an empty input and keeps
     * the screen open, so no blank result is returned.
     */
    public void modifySuccess(String nikeName) {
        if (TextUtils.isEmpty(nikeName)) {
            ToastUtils.showShort(R.string.input_nikename);
            return;
        }
        // The caller reads the result under the same "nike_name" key that the incoming extra used.
        Intent intent = new Intent();
        intent.putExtra("nike_name", nikeName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
