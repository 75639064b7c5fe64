/*
 * Handles sign-in from the main login screen: requesting an SMS code, code or password login, and
 * WeChat login. The SMS and password methods use getApiService with activityTrans and pass the
 * access token to the view's loginSuccess. weChatLogin uses a separately built Retrofit client and
 * keeps a loading dialog in loadingDialog across its callbacks. Its response either leads to phone
 * binding, or it ends both login screens, stores the session and opens TransferActivity.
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

public class LoginPresenter extends BaseXPresenter<LoginActivity> {

    /**
     * Set in weChatLogin's onSubscribe and closed by onNext, onError or onComplete. Each new
     * WeChat login overwrites the reference to any earlier dialog.
     */
    private ILoadingDialog1 loadingDialog;


    /**
     * On success the response key goes to the view through getVerifySuccess, and the special
     * callback toasts the server message.
     */
    public void getSms(String phone) {
        activityTrans(getApiService().verifyCode(phone), getV())
                .subscribe(new HandlerSubscriber<Model<VerifyCode>>() {
                    @Override
                    public void handle(Model<VerifyCode> response) {
                        ToastUtils.showShort(R.string.get_verify_code_success);
                        getV().getVerifySuccess(response.getContent().getKey());
                    }

                    @Override
                    public void special(Model<VerifyCode> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    /**
     * The phone, the SMS code and the key are bundled into a single PSMSLogin request.
     */
    public void verifyCodeLogin(String phone, String sms, String key) {
        activityTrans(getApiService().verifyCodeLogin(new PSMSLogin(phone, sms, key), true), getV())
                .subscribe(new HandlerSubscriber<Model<LoginResponse>>() {
                    @Override
                    public void handle(Model<LoginResponse> response) {
                        ToastUtils.showShort(R.string.login_success);
                        // Only the access token leaves this callback; saving it is not done here.
                        getV().loginSuccess(response.getContent().getAccess_token());


                    }

                    @Override
                    public void special(Model<LoginResponse> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }


    /**
     * Shares its success and special handling with verifyCodeLogin; only the PPwdLogin body is
     * different.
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

        // A fresh Retrofit client with Gson conversion and RxJava2 call adapters is created on
        // each call rather than taken from getApiService. Responses therefore skip activityTrans
        // and HandlerSubscriber.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.pelvario.diaodiao.lib.net.Api.baseUrl("https://api.diaodiao.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .build();
        // The call executes on the io scheduler, while onNext, onError and onComplete arrive on
        // the main thread.
        retrofit.create(MainService.class).wxLogin(new PWechatLogin(code), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Model<ThridBindEntity>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // One item is requested so the single login response can flow; a Flowable
                        // sends nothing before a request.
                        s.request(1);
                        loadingDialog = new ILoadingDialog1(getV());
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(Model<ThridBindEntity> response) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ThridBindEntity content = response.getContent();
                        // When isBingPhone is false, the wxId is passed to
                        // ThirdLoginBindMobileActivity and this screen stays open.
                        if (!content.isBingPhone()) {
                            ThirdLoginBindMobileActivity.startActivity(content.getWxId());

                        } else {
                            // The bound-phone path closes HaveLoginInfoActivity and LoginActivity
                            // and marks the user logged in. It stores the access token first, and
                            // only then jumps to TransferActivity and finishes the view.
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
                        // A failure closes the dialog and nothing else; the user sees no message.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Because onComplete comes after onNext, the dialog can be dismissed
                        // twice.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });

    }
}
