/*
 * Submits a login-password change from the modify-password screen. modifyLoginPwd sends the old
 * password, the new one and its confirmation in one PModifyPwd. The handle callback shows a fixed
 * success toast and closes the screen; the special callback toasts the server message.
 */
package com.pelvario.diaodiao.presenter.login;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.ModifyLoginPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyPwd;

public class ModifyLoginPwdPresenter extends BaseXPresenter<ModifyLoginPwdActivity> {

    public void modifyLoginPwd(String oldPwd, String pwd, String confirmPwd) {
        // pwd and confirmPwd are not compared here; both are sent as given.
        activityTrans(getApiService().modifyLoginPwd(new PModifyPwd(oldPwd, pwd, confirmPwd), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        ToastUtils.showShort("修改成功");
                        getV().finish();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
