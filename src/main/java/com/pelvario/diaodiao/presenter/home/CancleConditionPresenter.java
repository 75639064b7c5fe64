/*
 * Sends account-cancellation and logout requests for the cancellation-conditions screen and
 * reports each outcome back to that screen. Both methods pass their API call and the attached view
 * through activityTrans, then subscribe a HandlerSubscriber. In each, the handle callback calls
 * into the view and the special callback shows the response message as a short toast.
 */
package com.pelvario.diaodiao.presenter.home;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.cancleamount.CancleConditionActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.CancleReasonRequest;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class CancleConditionPresenter extends BaseXPresenter<CancleConditionActivity> {

    /**
     * 提交用户注销
     */
    public void submitCancelAccount(String reason) {
        // The reason string goes into the request's reasonCode field and is not checked here.
        CancleReasonRequest cancleReasonRequest = new CancleReasonRequest();
        cancleReasonRequest.reasonCode = reason;
        activityTrans(getApiService().cancelAccount(cancleReasonRequest), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        // The first argument is always true in this path, and the server's message
                        // goes along with it for the screen to use.
                        getV().cancleAccountResult(true, response.getMessage());
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }

                });
    }


    /**
     * isLogout is never sent to the server; it is only handed back to the view once the logout
     * call reaches its handle callback.
     */
    public void logout(boolean isLogout) {
        // The token stored in UserManagerUtils identifies the session to end.
        activityTrans(getApiService().logout(UserManagerUtils.getToken()), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        getV().logout(isLogout);
                    }


                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());

                    }


                });
    }

}
