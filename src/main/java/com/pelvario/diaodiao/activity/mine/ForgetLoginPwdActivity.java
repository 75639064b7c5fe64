/*
 * Two-step password reset for the stored mobile. tv_send_sms asks the presenter for an SMS code,
 * and getVerifySuccess keeps the returned key and starts the button's countdown. The same verify
 * button first checks the entered code with that key; validateSmsCode then swaps the code panel
 * for the password panel. After that, presses validate the new password locally and send code,
 * mobile, key and both passwords to the presenter. The visibility of the password panel is the
 * only record of which step is active.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.mine.ForgetLoginPwdPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

/**
 * Resets the login password of the remembered number: an SMS code first, then the new password
 * twice.
 */
public class ForgetLoginPwdActivity extends BaseActivity<ForgetLoginPwdPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_sms)
    CountDownButton tvSendSms;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_sms_code)
    XEditText etSmsCode;
    @BindView(R.id.ll_get_sms_code)
    LinearLayout llGetSmsCode;
    @BindView(R.id.et_login_pwd)
    XEditText etLoginPwd;
    @BindView(R.id.et_verify_login_pwd)
    XEditText etVerifyLoginPwd;
    @BindView(R.id.ll_setting_login_pwd)
    LinearLayout llSettingLoginPwd;

    /**
     * Key of the sent SMS code, given back with the code.
     */
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public ForgetLoginPwdPresenter newP() {
        return new ForgetLoginPwdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("忘记登录密码");
        // The number is only displayed. Each click reads it back from this view, so what is shown
        // is exactly what is sent.
        tvMobile.setText(UserManagerUtils.getMobile());
    }

    @OnClick({R.id.tv_send_sms, R.id.img_back, R.id.tv_verify})
    public void onViewClicked(View view) {
        String mobile = tvMobile.getText().toString();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send_sms:
                getP().getSms(mobile);
                break;
            case R.id.tv_verify:
                // The step is chosen by the panel's visibility, not by a separate flag.
                if (llSettingLoginPwd.getVisibility() != View.VISIBLE) {
                    getP().validatesmscode(key, etSmsCode.getText().toString());
                    return;
                }
                String pwd = etLoginPwd.getText().toString();
                String verifyPwd = etVerifyLoginPwd.getText().toString();
                // Only the new password is checked against the pattern. The format error is
                // reported before any mismatch.
                if (!RegexUtils.isPassword(pwd)) {
                    ToastUtils.showShort(R.string.error_password);
                    return;
                }
                if (!pwd.equals(verifyPwd)) {
                    ToastUtils.showShort(R.string.twice_input_different);
                    return;
                }
                // Ordered so the presenter fills PForgetPwd(type, smscode, phone, key, new_pass,
                // re_new_pass) field by field.
                getP().forgetPwd(etSmsCode.getText().toString(), mobile, key, pwd, verifyPwd);
                break;
        }
    }

    public void getVerifySuccess(String key) {
        this.key = key;
        // The countdown starts only once a key has arrived.
        tvSendSms.startCount();
    }

    /**
     * The code is right: on to the new password.
     */
    public void validateSmsCode() {
        // The code field is hidden but keeps its text, which the final request still reads.
        llGetSmsCode.setVisibility(View.GONE);
        llSettingLoginPwd.setVisibility(View.VISIBLE);
    }
}
