/*
 * Calls the logout API with the stored token. In the handle callback it passes the isDestroyGroup
 * flag back to AccountSafeActivity.logout; in the special callback it shows the server's message.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.AccountSafeActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class SettingPresenter extends BaseXPresenter<AccountSafeActivity> {

    /**
     * isDestroyGroup is not sent to the server; it is only carried through to the view's logout
     * after the call returns.
     */
    public void logout(boolean isDestroyGroup) {
        activityTrans(getApiService().logout(UserManagerUtils.getToken()), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        getV().logout(isDestroyGroup);
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
