/*
 * Binds a phone number to a third-party account in two calls. getSms requests a verification code
 * for the number and hands the returned key to the view. thirdLoginBindMobile then sends the
 * phone, code, openId and unionId, and hands the returned access token to the view. In both
 * methods the special callback shows the server's message.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.ThirdLoginBindMobileActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.response.user.LoginResponse;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PThirdLoginBindMobile;

public class ThirdLoginBindMobilePresenter extends BaseXPresenter<ThirdLoginBindMobileActivity> {

    public void getSms(String mobile) {
        activityTrans(getApiService().verifyCode(mobile), getV()).subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
            @Override
            public void handle(Model<VerifyCode> model) {
                ToastUtils.showShort(R.string.get_verify_code_success);
                // getContent() is read without a null check, so a handle result with no content
                // throws here instead of reaching the view.
                getV().getVerifySuccess(model.getContent().getKey());
            }

            @Override
            public void special(Model<VerifyCode> model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    /**
     * None of the four values is checked here; openId and unionId are forwarded exactly as the
     * caller passes them.
     */
    public void thirdLoginBindMobile(String phone, String code, String openId, String unionId) {
        activityTrans(getApiService().thirdLoginBindMobile(new PThirdLoginBindMobile(phone, code, openId, unionId), true), getV())
                .subscribe(new HandlerSubscriber<Model<LoginResponse>>() {
                    @Override
                    public void handle(Model<LoginResponse> model) {
                        ToastUtils.showShort(R.string.login_success);
                        // Only the access token from LoginResponse reaches the view; what happens
                        // after login is left to loginSuccess.
                        getV().loginSuccess(model.getContent().getAccess_token());
                    }

                    @Override
                    public void special(Model<LoginResponse> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
