/*
 * Change-password form. Back finishes the screen; the confirm click checks the old and new
 * passwords with RegexUtils.isPassword, then checks that the new one matches its repeat, before
 * passing all three to the presenter.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.login.ModifyLoginPwdPresenter;

/**
 * Changes the login password: the old one, then the new one twice (the pay-password form's
 * layout).
 */
public class ModifyLoginPwdActivity extends BaseActivity<ModifyLoginPwdPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_pay_pwd)
    XEditText etOldPayPwd;
    @BindView(R.id.et_pay_pwd)
    XEditText etPayPwd;
    @BindView(R.id.et_verify_pay_pwd)
    XEditText etVerifyPayPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public ModifyLoginPwdPresenter newP() {
        return new ModifyLoginPwdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("修改登录密码");
    }

    @OnClick({R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        // Only two ids are bound, so any other click is the confirm button.
        if (view.getId() == R.id.img_back) {
            finish();
            return;
        }
        String oldPwd = etOldPayPwd.getText().toString();
        String pwd = etPayPwd.getText().toString();
        String verifyPwd = etVerifyPayPwd.getText().toString();
        // The old password must also match the pattern, and either failure shows the same message.
        if (!RegexUtils.isPassword(oldPwd) || !RegexUtils.isPassword(pwd)) {
            ToastUtils.showShort(R.string.error_password);
            return;
        }
        // The match is checked after the format check, so a bad format is reported first.
        if (!pwd.equals(verifyPwd)) {
            ToastUtils.showShort(R.string.twice_input_different);
            return;
        }
        getP().modifyLoginPwd(oldPwd, pwd, verifyPwd);
    }
}
