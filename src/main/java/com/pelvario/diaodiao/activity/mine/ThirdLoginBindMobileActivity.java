/*
 * Links a third-party login to a phone number. A static starter stores the external id, and the
 * send-code click validates the number, asks the presenter for a code and starts the countdown.
 * The presenter's getVerifySuccess stores the returned key. The login click then needs a valid
 * number, that key and a well-formed code before it calls the presenter, whose loginSuccess saves
 * the login state and moves on to the transfer screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.lib.utils.RegexUtils;
import com.pelvario.diaodiao.lib.view.CountDownButton;
import com.pelvario.diaodiao.presenter.mine.ThirdLoginBindMobilePresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

/**
 * Description:第三方登录绑定手机号
 */

public class ThirdLoginBindMobileActivity extends BaseActivity<ThirdLoginBindMobilePresenter> {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_send_sms)
    CountDownButton tvSendSms;

    /**
     * Holds the key returned by the code request. It stays null until getVerifySuccess runs, and
     * login is refused while it is empty.
     */
    private String key;
    /**
     * Holds the number captured when a code is requested, and loginSuccess records this value.
     */
    private String mobile;

    /**
     * Static, so it must be set through startActivity before the screen opens; it is read at
     * login.
     */
    private static String wxId;

    public static void startActivity(String wxId){
        ThirdLoginBindMobileActivity.wxId = wxId;
        ActivityJumpUtils.jump(ThirdLoginBindMobileActivity.class);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public ThirdLoginBindMobilePresenter newP() {
        return new ThirdLoginBindMobilePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @OnClick({R.id.img_back, R.id.tv_send_sms, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                mobile = etMobile.getText().toString();
                if (checkMobile(mobile)) return;
                getP().getSms(mobile);
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply.
                tvSendSms.startCount();
                break;
            case R.id.tv_login:
                // This local shadows the field, so the field keeps the number from the code
                // request.
                String mobile = etMobile.getText().toString();
                String smsCode = etSmsCode.getText().toString();
                if (checkMobile(mobile)) return;
                if(TextUtils.isEmpty(key)){
                    ToastUtils.showShort(R.string.please_get_sms_code);
                    return;
                }
                // The code must match the length set by the sms_code_length resource.
                if (!RegexUtils.isSmsCode(smsCode, getResources().getInteger(R.integer.sms_code_length))) {
                    ToastUtils.showShort(R.string.error_sms_code);
                    return;
                }
                getP().thirdLoginBindMobile(smsCode,wxId,key,mobile);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Returns true when the number is invalid, after showing the error toast, so callers return
     * early on true.
     */
    private boolean checkMobile(String mobile) {
        if (!RegexUtils.isMobile(mobile)) {
            ToastUtils.showShort(R.string.error_mobile);
            return true;
        }
        return false;
    }

    /**
     * 用户手机号登录成功，返回用户token
     * @param token
     */
    public void loginSuccess(String token){
        // Closes both login screens before the session is recorded and the jump is made.
        ActivityUtils.finishActivity(HaveLoginInfoActivity.class);
        ActivityUtils.finishActivity(LoginActivity.class);
        UserManagerUtils.login(mobile);
        //保存用户登录成功的tag
        UserManagerUtils.setLogined();
        //保存用户登录token
        UserManagerUtils.setToken(token);
        //跳转到中转界面
        ActivityJumpUtils.jump(TransferActivity.class);
        finish();
    }

    public void getVerifySuccess(String key) {
        this.key = key;
    }
}
