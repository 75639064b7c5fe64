/*
 * Runs the login screen in two modes, password or SMS code, and the pwdLogin flag picks the mode.
 * The flag starts from the PWD_LOGIN intent extra and flips on the toggle link. A login click
 * checks the mobile number and the current mode's credential before calling the presenter. SMS
 * login also needs a key, which the presenter hands back through getVerifySuccess. loginSuccess
 * stores mobile and token and moves on to TransferActivity. WeChat login first calls
 * checkPermissions for READ_PHONE_STATE, perGranted then sends the WeChat auth request, and
 * userInfoChange receives the response as an EventBus event.
 */
package com.pelvario.diaodiao.activity.login;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirinex.yuliao.wxapi.WXBaseRespEntity;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.presenter.login.LoginPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

@Route(path = "/login/activity")
public class LoginActivity extends PermissionActivity<LoginPresenter> {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    CountDownButton tvSendSms;
    @BindView(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_change_login_type)
    TextView tvChangeLoginType;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Read from etMobile on every send or login click, so loginSuccess saves the number that was
     * in the field at the last click.
     */
    private String mobile;
    private boolean pwdLogin;
    /**
     * SMS request key set by getVerifySuccess; SMS login refuses to run while it is empty, and
     * switching mode resets it to null.
     */
    private String key;
    /**
     * Intent extra name; true opens the screen in password mode, and an absent extra defaults to
     * SMS mode.
     */
    public static final String PWD_LOGIN = "PWD_LOGIN";

    @Override
    public void initData(Bundle savedInstanceState) {
        pwdLogin = getIntent().getBooleanExtra(PWD_LOGIN, false);

        // The back arrow appears only when UserManagerUtils.unFirstLogin() is true; otherwise the
        // screen has no back control of its own.
        imgBack.setVisibility(UserManagerUtils.unFirstLogin() ? View.VISIBLE : View.GONE);
        showLoginType();
    }

    private void showLoginType() {
        // The toggle names the other mode: in password mode it offers SMS login, and in SMS mode
        // it offers password login.
        String tip = getString(pwdLogin ? R.string.sms_login : R.string.pwd_login);
        tvChangeLoginType.setText(tip);
        // Exactly one credential input is visible at a time, the SMS row or the password field,
        // never both.
        llSmsCode.setVisibility(pwdLogin ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(pwdLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({
            R.id.tv_send_sms,
            R.id.tv_login,
            R.id.tv_change_login_type,
            R.id.img_back,
            R.id.img_wechat_login
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                mobile = etMobile.getText().toString();
                // checkMobile returns true for an invalid number and has already shown the toast,
                // so the click just stops.
                if (checkMobile(mobile)) return;
                getP().getSms(mobile);
                // The countdown starts as soon as the request is sent, without waiting for
                // getVerifySuccess to deliver a key.
                tvSendSms.startCount();
                break;
            case R.id.tv_login:
                String pwd = etPassword.getText().toString();
                String sms = etSmsCode.getText().toString();
                // Reread here so login uses the number now in the field, which may differ from the
                // one the SMS was sent to.
                mobile = etMobile.getText().toString();
                if (checkMobile(mobile)) return;
                if (pwdLogin) {
                    if (!RegexUtils.isPassword(pwd)) {
                        ToastUtils.showShort(R.string.error_password);
                        return;
                    }
                    getP().pwdLogin(mobile, pwd);
                } else {
                    // An empty key means no SMS request has succeeded since the screen opened or
                    // since the last mode switch.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showShort(R.string.please_get_sms_code);
                        return;
                    }
                    // The expected code length comes from the sms_code_length integer resource
                    // rather than a fixed number.
                    if (!RegexUtils.isSmsCode(sms, getResources().getInteger(R.integer.sms_code_length))) {
                        ToastUtils.showShort(R.string.error_sms_code);
                        return;
                    }
                    getP().verifyCodeLogin(mobile, key, sms);
                }
                break;
            case R.id.tv_change_login_type:
                // Switching mode clears both inputs, stops the countdown and drops the key, so a
                // code requested earlier cannot be reused after switching back.
                pwdLogin = !pwdLogin;
                showLoginType();
                etPassword.setText("");
                etSmsCode.setText("");
                tvSendSms.stopCount();
                key = null;
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_wechat_login:
                // Nothing else happens here; the WeChat request is sent only from perGranted.
                checkPermissions(Manifest.permission.READ_PHONE_STATE);
                break;
        }
    }

    /**
     * Returns true when the number is invalid, the opposite of isMobile; for example "123" fails
     * isMobile, shows error_mobile and returns true.
     */
    private boolean checkMobile(String mobile) {
        boolean invalid = !RegexUtils.isMobile(mobile);
        if (invalid) ToastUtils.showShort(R.string.error_mobile);
        return invalid;
    }

    /**
     * Closes HaveLoginInfoActivity first, then saves the mobile captured at the click and the
     * token, and then leaves for TransferActivity.
     */
    public void loginSuccess(String token) {
        ActivityUtils.finishActivity(HaveLoginInfoActivity.class);
        UserManagerUtils.login(mobile);
        UserManagerUtils.setToken(token);

        ActivityJumpUtils.jump(TransferActivity.class);
        finish();
    }

    /**
     * Presenter callback after an SMS request succeeds; the stored key is what makes SMS login
     * possible.
     */
    public void getVerifySuccess(String key) {
        this.key = key;
    }

    /**
     * 微信授权回调，未绑定手机号时用授权码登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(WXBaseRespEntity info) {
        // When a mobile is already stored the event is ignored and no WeChat login call is made.
        if (TextUtils.isEmpty(UserManagerUtils.getMobile()))
            getP().weChatLogin(info.getCode());
    }

    @Override
    public void perGranted(String per) {
        // The request's state field is set to the current time in milliseconds, and the scope asks
        // for user info.
        IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
