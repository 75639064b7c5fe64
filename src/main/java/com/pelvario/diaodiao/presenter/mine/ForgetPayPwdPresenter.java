/*
 * Drives a three-step pay-password reset for ForgetPayPwdActivity: request an SMS code, validate
 * it, then submit the new password. getSms gives the view the key from the verify-code response,
 * and validatesmscode and forgetPwd each take a key alongside the code. Every call is bound to the
 * activity through activityTrans, and every special branch only toasts the server message.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.ForgetPayPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PForgetPwd;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ForgetPayPwdPresenter extends BaseXPresenter<ForgetPayPwdActivity> {

    public void getSms(String num) {
        activityTrans(getApiService().verifyCode(num), getV()).subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
            @Override
            public void handle(Model<VerifyCode> model) {
                ToastUtils.showShort(R.string.get_verify_code_success);
                // Only the key from the VerifyCode content reaches the view, and the success toast
                // is shown before it.
                getV().getVerifySuccess(model.getContent().getKey());
            }

            @Override
            public void special(Model<VerifyCode> model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    public void validatesmscode(String key, String code) {
        activityTrans(getApiService().validatesmscode(key, code), getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                // This response carries no data for the view; the view is only told that the code
                // was accepted.
                getV().validateSmsCode();
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    public void forgetPwd(String key, String tel, String verCode, String password, String country_code) {
        // The user id comes from UserManagerUtils, and a fixed "2" goes in as the first PForgetPwd
        // field ahead of the caller's values; on success the activity closes.
        activityTrans(getApiService().forgetPwd(UserManagerUtils.getUserId(), new PForgetPwd("2", key, tel,
                verCode, password, country_code), true), getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                getV().finish();
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
}
