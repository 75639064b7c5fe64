/*
 * Saves a new payment password for the current user. The password and its confirmation go to the
 * server; in the handle callback the cached user info is marked as having a payment password, a
 * sticky UserInfoChangeEvent is posted and the screen is closed. In the special callback only the
 * server's message is shown.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.SettingPayPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PPayPwd;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingPayPwdPresenter extends BaseXPresenter<SettingPayPwdActivity> {

    public void settingPayPwd(String password, String confirmPassword) {
        // No check that the two passwords match is made here; both are sent as given with the
        // stored user id.
        activityTrans(getApiService().settingPayPwd(UserManagerUtils.getUserId(), new PPayPwd(password, confirmPassword), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("设置成功");
                        // The flag is set before the event is posted, so any subscriber that reads
                        // the user info on receipt sees the new value, including ones that
                        // register later and get the sticky event.
                        App.getContext().getUserInfo().setU_pay_password(true);
                        EventBus.getDefault().postSticky(new UserInfoChangeEvent());
                        getV().finish();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
