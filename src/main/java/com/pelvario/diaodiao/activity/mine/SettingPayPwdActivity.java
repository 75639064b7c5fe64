/*
 * Collects a payment password typed twice and submits it. When tv_verify is clicked, each entry is
 * checked with RegexUtils.isPayPassword, then the two are compared. Only when all checks pass does
 * it call the presenter's settingPayPwd. Each failed check shows a toast and returns; img_back
 * closes the screen.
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
import com.pelvario.diaodiao.presenter.mine.SettingPayPwdPresenter;

public class SettingPayPwdActivity extends BaseActivity<SettingPayPwdPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_verify_login_pwd)
    EditText etVerifyLoginPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_pwd;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.setting_pay_pwd);
    }

    @Override
    public SettingPayPwdPresenter newP() {
        return new SettingPayPwdPresenter();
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
                // Failures are reported one at a time in this order, and equality is tested only
                // after both entries pass the format check. The first-entry message reuses
                // error_password.
                if (!RegexUtils.isPayPassword(pwd1)) {
                    ToastUtils.showShort(R.string.error_password);
                    return;
                }
                if (!RegexUtils.isPayPassword(pwd2)) {
                    ToastUtils.showShort(R.string.input_error_verify);
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showShort(R.string.twice_input_different);
                    return;
                }
                // Both arguments are equal here; the presenter takes the value twice.
                getP().settingPayPwd(pwd1, pwd2);
                break;
        }
    }

}
