/*
 * Lets the user set a login password by typing it twice. When tv_verify is clicked, each entry is
 * checked with RegexUtils.isPassword, then the two entries are compared. Only when all checks pass
 * are they handed to the presenter. A failed check shows a short toast and stops; img_back closes
 * the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.presenter.mine.SettingLoginPwdPresenter;

public class SettingLoginPwdActivity extends BaseActivity<SettingLoginPwdPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_verify_login_pwd)
    EditText etVerifyLoginPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_login_pwd;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.setting_login_pwd);
    }

    @Override
    public SettingLoginPwdPresenter newP() {
        return new SettingLoginPwdPresenter();
    }


    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_verify:
                String pwd1 = etLoginPwd.getText().toString();
                String pwd2 = etVerifyLoginPwd.getText().toString();
                // Checks run in a fixed order and stop at the first failure: first entry's format,
                // then the second's, then equality. For example, two valid but different entries
                // produce only twice_input_different.
                if (!RegexUtils.isPassword(pwd1)) {
                    ToastUtils.showShort(R.string.error_password);
                    return;
                }
                if (!RegexUtils.isPassword(pwd2)) {
                    ToastUtils.showShort(R.string.input_error_verify);
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showShort(R.string.twice_input_different);
                    return;
                }
                // Both values go to the presenter and are equal at this point.
                getP().settingLoginPwd(pwd1, pwd2);
                break;
        }
    }

}
