/*
 * Resets the pay password in two steps on one screen. In the first step the user sends an SMS code
 * to the logged-in account's mobile and enters it. In the second step a password panel appears and
 * the new password is submitted through the presenter. The panel's visibility is the only step
 * state: verify, img_back and the back key all branch on it. Back from step two hides the panel,
 * and only back from step one leaves the screen. The presenter hands a key back through
 * getVerifySuccess, and forgetPwd sends that key with the password.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.presenter.mine.ForgetPayPwdPresenter;

/**
 * 重置支付密码
 */
public class ForgetPayPwdActivity extends BaseActivity<ForgetPayPwdPresenter> {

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
     * Read once in initData from the current user's login id. It is shown in tvMobile and used as
     * the SMS target.
     */
    private String mobile;
    /**
     * Null until getVerifySuccess runs. It is passed to forgetPwd as it stands.
     */
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.forget_pay_pwd);
        mobile = App.getContext().getUserInfo().getU_login_id();
        tvMobile.setText(mobile);
    }

    @Override
    public ForgetPayPwdPresenter newP() {
        return new ForgetPayPwdPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_verify, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishPage();
                break;
            case R.id.tv_send_sms:
                // The countdown starts right after the request is issued, without waiting for the
                // presenter's result.
                getP().getSms(mobile);
                tvSendSms.startCount();
                break;
            case R.id.tv_verify:
                // Step two. The panel is visible, so the password fields are checked and
                // submitted.
                if (isSettingLoginPwd()) {
                    // Both entries are read exactly as typed. The first failed check (format,
                    // confirmation format, then equality) shows its toast and stops the submit.
                    String trim = etLoginPwd.getText().toString();
                    String verifyTrim = etVerifyLoginPwd.getText().toString();
                    if (!RegexUtils.isPayPassword(trim)) {
                        ToastUtils.showShort(R.string.error_password);
                        return;
                    }
                    if (!RegexUtils.isPayPassword(verifyTrim)) {
                        ToastUtils.showShort(R.string.input_error_verify);
                        return;
                    }
                    if (!trim.equals(verifyTrim)) {
                        ToastUtils.showShort(R.string.twice_input_different);
                        return;
                    }
                    // Sends the SMS code, the displayed mobile, the stored key and both passwords.
                    getP().forgetPwd(etSmsCode.getText().toString(), tvMobile.getText().toString(), key, trim, verifyTrim);
                } else {
                    // Step one only reveals the panel. The entered SMS code is not sent until
                    // forgetPwd.
                    validateSmsCode();
                }
                break;
        }
    }

    private void finishPage() {
        // For example, with the panel shown, the first back hides it and the second back closes
        // the activity.
        if (isSettingLoginPwd()) {
            llSettingLoginPwd.setVisibility(View.GONE);
        } else {
            // Calls super because this class's onBackPressed routes back here, and calling it
            // would recurse.
            super.onBackPressed();
        }
    }

    private boolean isSettingLoginPwd() {
        return llSettingLoginPwd.getVisibility() == View.VISIBLE;
    }

    public void validateSmsCode() {
        llSettingLoginPwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    /**
     * Saves the key so a later verify click can pass it to forgetPwd.
     */
    public void getVerifySuccess(String key) {
        this.key = key;
    }
}
