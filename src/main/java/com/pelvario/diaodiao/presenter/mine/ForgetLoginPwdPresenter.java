/*
 * Runs the forgotten-login-password flow for ForgetLoginPwdActivity in three requests. getSms
 * sends a code to the phone and gives the view the returned key, validatesmscode checks the mobile
 * and code pair, and forgetPwd submits the new password twice along with mobile, code and a key.
 * Each step reports success through its own view hook, and special responses toast the server
 * message. No method here calls another, so the view must invoke them in turn.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.ForgetLoginPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PForgetPwd;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ForgetLoginPwdPresenter extends BaseXPresenter<ForgetLoginPwdActivity> {
    /**
     * 获取验证码
     */
    public void getSms(String tel) {
        activityTrans(getApiService().verifyCode(tel), getV())
                .subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
                    @Override
                    public void handle(Model<VerifyCode> response) {
                        ToastUtils.showShort(R.string.get_verify_code_success);
                        // getContent() is used without a null check, so this path assumes the
                        // response carries a VerifyCode. Its key goes to the view, and forgetPwd
                        // takes a key as its last argument.
                        getV().getVerifySuccess(response.getContent().getKey());
                    }

                    @Override
                    public void special(Model<VerifyCode> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void validatesmscode(String mobile, String msgCode) {
        activityTrans(getApiService().validatesmscode(mobile, msgCode), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        // Only the view is notified; the code and mobile are not stored here, so
                        // forgetPwd must receive them again.
                        getV().validateSmsCode();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void forgetPwd(String mobile, String msgCode, String password, String password2, String key) {
        // The request also carries the current user id and a fixed "1" as the first PForgetPwd
        // field. password and password2 are sent exactly as given.
        activityTrans(getApiService().forgetPwd(
                UserManagerUtils.getUserId(),
                new PForgetPwd(
                        "1",
                        mobile,
                        msgCode,
                        password,
                        password2,
                        key
                ),
                true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        // Success just closes the screen, and no message is shown on this path.
                        getV().finish();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

}
