/*
 * Handles sign-in from the screen shown to users with saved login info: requesting an SMS code,
 * logging in with that code or with a password, and WeChat login. The SMS and password paths use
 * the shared API service and activityTrans, and they pass the returned access token to the view.
 * The WeChat path builds its own Retrofit client and shows a loading dialog held in loadingDialog.
 * On success it either opens phone binding, or it finishes both login screens, saves the session
 * and moves to TransferActivity.
 */
package com.pelvario.diaodiao.presenter.login;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.mine.ThirdLoginBindMobileActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.ThridBindEntity;
import com.pelvario.diaodiao.model.response.user.LoginResponse;
import com.pelvario.diaodiao.model.single.VerifyCode;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.net.MainService;
import com.pelvario.diaodiao.request.PPwdLogin;
import com.pelvario.diaodiao.request.PSMSLogin;
import com.pelvario.diaodiao.request.PWechatLogin;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog1;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HaveLoginPresenter extends BaseXPresenter<HaveLoginInfoActivity> {
    /**
     * Created in weChatLogin's onSubscribe and dismissed in onNext, onError and onComplete. It
     * holds only the latest WeChat login's dialog, so a second call before the first ends replaces
     * the reference.
     */
    private ILoadingDialog1 loadingDialog;


    /**
     * The key from the response is handed to the view through getVerifyCodeSuccess.
     */
    public void getSms(String phone) {
        activityTrans(getApiService().verifyCode(phone), getV())
                .subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
                    @Override
                    public void handle(Model<VerifyCode> response) {
                        ToastUtils.showShort(R.string.get_verify_code_success);
                        getV().getVerifyCodeSuccess(response.getContent().getKey());
                    }

                    @Override
                    public void special(Model<VerifyCode> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    /**
     * The phone, the SMS code and the key travel together in one PSMSLogin body.
     */
    public void verifyCodeLogin(String phone, String sms, String key) {
        activityTrans(getApiService().verifyCodeLogin(new PSMSLogin(phone, sms, key), true), getV())
                .subscribe(new HandlerSubscriber<Model<LoginResponse>>() {
                    @Override
                    public void handle(Model<LoginResponse> response) {
                        ToastUtils.showShort(R.string.login_success);
                        // Only the access token is passed on; this presenter does not store it
                        // itself.
                        getV().loginSuccess(response.getContent().getAccess_token());


                    }

                    @Override
                    public void special(Model<LoginResponse> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }


    /**
     * Password login takes the same success and special paths as verifyCodeLogin; only the request
     * body differs.
     */
    public void pwdLogin(String account, String pwd) {
        activityTrans(getApiService().pwdLogin(new PPwdLogin(account, pwd), true), getV())
                .subscribe(new HandlerSubscriber<Model<LoginResponse>>() {
                    @Override
                    public void handle(Model<LoginResponse> response) {
                        ToastUtils.showShort(R.string.login_success);
                        getV().loginSuccess(response.getContent().getAccess_token());


                    }

                    @Override
                    public void special(Model<LoginResponse> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void weChatLogin(String code) {

        // This client is built on the spot with Gson and RxJava2 adapters instead of coming from
        // getApiService, so this call does not go through activityTrans or HandlerSubscriber.
        // Api.baseUrl is given a fixed address string.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.pelvario.diaodiao.lib.net.Api.baseUrl("https://api.diaodiao.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .build();
        // The request runs on the io scheduler, while onNext, onError and onComplete are delivered
        // on the Android main thread, where the dialog and activities can be touched.
        retrofit.create(MainService.class).wxLogin(new PWechatLogin(code), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Model<ThridBindEntity>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting one item lets the login response through; without a request
                        // the Flowable would deliver nothing.
                        s.request(1);
                        loadingDialog = new ILoadingDialog1(getV());
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(Model<ThridBindEntity> response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // isBingPhone selects the branch: false sends the wxId to
                        // ThirdLoginBindMobileActivity and leaves this screen open.
                        ThridBindEntity content = response.getContent();
                        if (!content.isBingPhone()) {
                            ThirdLoginBindMobileActivity.startActivity(content.getWxId());

                        } else {
                            // Both login screens are closed, and the session is marked logged in
                            // with its access token saved, before TransferActivity is started.
                            // That screen therefore starts with the new token already stored.
                            ActivityUtils.finishActivity(HaveLoginInfoActivity.class);
                            ActivityUtils.finishActivity(LoginActivity.class);
                            UserManagerUtils.setLogined();
                            UserManagerUtils.setToken(content.getAccess_token());

                            ActivityJumpUtils.jump(TransferActivity.class);
                            getV().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error only closes the dialog; no message is shown.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so dismiss may run a second time on the same
                        // dialog.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });

    }

}
