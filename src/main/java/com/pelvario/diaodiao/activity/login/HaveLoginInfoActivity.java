/*
 * Login screen for a user whose mobile number is already stored. It shows that number and lets the
 * user sign in by password or by SMS code, or start WeChat authorization. onViewClicked validates
 * the input and passes requests to HaveLoginPresenter. getVerifyCodeSuccess stores the key that
 * SMS login must send, and loginSuccess stores the returned token and leaves the screen. For
 * WeChat, perGranted sends an auth request, and the reply's code arrives as a WXBaseRespEntity on
 * the event bus, which useEventBus turns on.
 */
package com.pelvario.diaodiao.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.mirinex.yuliao.wxapi.WXBaseRespEntity;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.ForgetLoginPwdActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.PermissionActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.presenter.login.HaveLoginPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaveLoginInfoActivity extends PermissionActivity<HaveLoginPresenter> {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    CountDownButton tvSendSms;
    @BindView(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    private String mobile;
    /**
     * Selects which input tv_login validates and sends.
     */
    private boolean smsLogin;
    /**
     * SMS verification key. It stays null until getVerifyCodeSuccess and is cleared on each mode
     * switch, so SMS login needs a code requested in the current mode.
     */
    private String key;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every request uses this stored number, never typed input.
        mobile = UserManagerUtils.getMobile();
        tvMobile.setText(mobile);
        pwdLogin();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_have_login_info;
    }

    private void pwdLogin() {
        smsLogin = false;
        // The toggle label names the mode the user can switch to, not the current one.
        tvPwdLogin.setText(getString(R.string.sms_login));
        llSmsCode.setVisibility(View.GONE);
        etPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public HaveLoginPresenter newP() {
        return new HaveLoginPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.tv_send_sms, R.id.tv_login, R.id.tv_pwd_login, R.id.tv_login_other, R.id.tv_forget_pwd, R.id.img_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                getP().getSms(mobile);
                // The countdown starts right after the request is sent, without waiting for its
                // outcome.
                tvSendSms.startCount();
                break;
            case R.id.tv_login:
                String pwd = etPassword.getText().toString();
                String smsCodeText = etSmsCode.getText().toString();
                if (smsLogin) {
                    // The key is checked first so a user who never requested a code is told to get
                    // one. Only then is the code checked against the configured length.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showShort(R.string.please_get_sms_code);
                        return;
                    }
                    if (!RegexUtils.isSmsCode(smsCodeText, getResources().getInteger(R.integer.sms_code_length))) {
                        ToastUtils.showShort(R.string.error_sms_code);
                        return;
                    }
                    getP().verifyCodeLogin(mobile, key, etSmsCode.getText().toString());
                } else {
                    if (!RegexUtils.isPassword(pwd)) {
                        ToastUtils.showShort(R.string.error_password);
                        return;
                    }
                    getP().pwdLogin(mobile, etPassword.getText().toString());
                }
                break;
            case R.id.tv_pwd_login:
                // A switch flips the inputs and the label, then clears the key and both fields so
                // nothing from the other mode carries over.
                smsLogin = !smsLogin;
                if (smsLogin) {
                    llSmsCode.setVisibility(View.VISIBLE);
                    etPassword.setVisibility(View.GONE);
                    tvPwdLogin.setText(getString(R.string.pwd_login));
                } else {
                    llSmsCode.setVisibility(View.GONE);
                    etPassword.setVisibility(View.VISIBLE);
                    tvPwdLogin.setText(getString(R.string.sms_login));
                }
                key = null;
                etPassword.setText("");
                etSmsCode.setText("");
                break;
            case R.id.tv_forget_pwd:
                ActivityJumpUtils.jump(ForgetLoginPwdActivity.class);
                break;
            case R.id.img_wechat_login:
                // WeChat login first asks for READ_PHONE_STATE. The auth request itself is sent
                // from perGranted.
                checkPermissions("android.permission.READ_PHONE_STATE");
                break;
            case R.id.tv_login_other:
                ActivityJumpUtils.jump(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * data is stored as the token. finish after the jump removes this screen from the back stack.
     */
    public void loginSuccess(String data) {
        UserManagerUtils.login(mobile);
        UserManagerUtils.setToken(data);
        ActivityJumpUtils.jump(TransferActivity.class);
        finish();
    }

    public void getVerifyCodeSuccess(String key) {
        this.key = key;
    }

    /**
     * Runs on the main thread. The WeChat code is forwarded only while a mobile number is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(WXBaseRespEntity wxBaseRespEntity) {
        if (!TextUtils.isEmpty(UserManagerUtils.getMobile())) {
            getP().weChatLogin(wxBaseRespEntity.getCode());
        }
    }

    @Override
    public void perGranted(String permission) {
        // The same app id goes to createWXAPI and registerApp. The true flag asks the SDK to check
        // the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the current time in milliseconds as a per-request value.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
