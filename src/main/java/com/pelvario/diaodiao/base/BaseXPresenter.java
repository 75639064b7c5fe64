/*
 * Base presenter that supplies a shared MainService and wraps request Flowables with thread
 * switching, lifecycle binding and an optional loading dialog. transScheduler subscribes on the io
 * scheduler and delivers on the main thread. The fragment, activity and dialog variants add the
 * host's bindToLifecycle, and the fragment and activity variants also manage the single
 * loadingDialog field. The activity variant also checks each Model reply for biz status 2, which
 * calls retryGetToken. That method requests a new Rong token, connects with it and saves it, or
 * sends the user to login when no user is logged in or too many attempts have been made.
 */
package com.pelvario.diaodiao.base;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.IModel;

import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.lib.net.Api;
import com.pelvario.diaodiao.model.response.user.RongToken;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.net.MainService;
import com.pelvario.diaodiao.request.PRongToken;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog1;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.LongConsumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BaseXPresenter<V extends IView> extends XPresent<V> {

    /**
     * Static and created lazily with double-checked locking on the Api class, so all presenters
     * share one instance.
     */
    private static MainService apiService;
    /**
     * One dialog per presenter; a new request closes the earlier one before showing its own, so
     * overlapping requests share this field.
     */
    private ILoadingDialog1 loadingDialog;
    /**
     * Counts consecutive retryGetToken attempts; any Model reply with a biz status other than 2
     * resets it to 0.
     */
    private int retryCount = 0;

    public static MainService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    apiService = Api.getApiService("https://api.example/api/", MainService.class);
                }
            }
        }
        return apiService;
    }

    public <T extends IModel> Flowable<T> transScheduler(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T extends IModel> Flowable<T> fragmentTrans(Flowable<T> flowable, XFragment fragment) {
        return fragmentTrans(flowable, fragment, true);
    }

    /**
     * When isLoading is true, a dialog is shown on request and closed on the first item, on
     * error, or when the stream ends or is cancelled; an earlier dialog is closed first so only
     * one stays open.
     */
    public <T extends IModel> Flowable<T> fragmentTrans(Flowable<T> flowable, XFragment fragment, boolean isLoading) {
        return transScheduler(flowable)
                .compose(fragment.bindToLifecycle())
                .doOnRequest(new LongConsumer() {
                    @Override
                    public void accept(long aLong) throws Exception {
                        if (isLoading) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = new ILoadingDialog1(fragment.getContext());
                            loadingDialog.show();
                        }
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    public <T extends IModel> Flowable<T> activityTrans(Flowable<T> flowable, XActivity activity) {
        return activityTrans(flowable, activity, true);
    }

    public <T extends IModel> Flowable<T> activityTrans(Flowable<T> flowable, XActivity activity, boolean isLoading) {
        return transScheduler(flowable)
                .compose(activity.bindToLifecycle())
                .doOnRequest(new LongConsumer() {
                    @Override
                    public void accept(long aLong) throws Exception {
                        if (isLoading) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = new ILoadingDialog1(activity);
                            loadingDialog.show();
                        }
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Only Model replies are checked; other IModel types leave retryCount
                        // unchanged.
                        if (o instanceof Model) {
                            // Each status-2 reply starts one token refresh; starting from 0, six
                            // refreshes raise retryCount to 6, and the seventh status-2 reply in a
                            // row sends the user to login.
                            if (((Model) o).getBizStatus() == 2) {
                                retryGetToken(activity);
                            } else {
                                retryCount = 0;
                            }
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isLoading && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void retryGetToken(XActivity activity) {
        App app = App.getContext();
        UserInfo userInfo = app.getUserInfo();
        // Without a user or user id no token can be requested, so a BaseActivity view is sent to
        // login instead.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getU_id())) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) getV()).intentLogin();
            }
            return;
        } else if (retryCount >= 6) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) getV()).intentLogin();
            }
            return;
        }
        retryCount++;
        // The request goes through the two-argument activityTrans, so it shows the loading dialog
        // and its own reply runs the status check too, where any status other than 2 resets
        // retryCount.
        activityTrans(getApiService().rongToken(new PRongToken(userInfo.getU_id(), userInfo.getU_nickname(),
                userInfo.getU_headportrait()), false), activity).subscribe(new HandlerSubscriber<Model<RongToken>>() {

            @Override
            public void handle(Model<RongToken> tokenModel) {
                // The new token is used to connect, is saved, and the user's id, nickname and head
                // portrait are refreshed through RongManagerUtils.
                String token = tokenModel.getContent().getToken();
                connect(token);
                UserManagerUtils.setRongToken(token);
                RongManagerUtils.refreshRongInfo(userInfo.getU_id(), userInfo.getU_nickname(), userInfo.getU_headportrait());
            }

            @Override
            public void special(Model<RongToken> tokenModel) {
                Log.e("", "");
            }
        });
    }

    public void connect(String token) {
        // The token is saved before connecting, so it is stored even when the connection fails; of
        // the outcomes, only success is logged.
        UserManagerUtils.setRongToken(token);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * 连接融云成功
             */
            @Override
            public void onSuccess(String userid) {
                Logger.d("login_success");
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {

            }
        });
    }

    public <T extends IModel> Flowable<T> dialogTrans(Flowable<T> flowable, XDialogFragment dialogFragment) {
        // No loading dialog and no biz-status check, only thread switching and the dialog
        // fragment's lifecycle.
        return transScheduler(flowable)
                .compose(dialogFragment.bindToLifecycle());
    }
}
