/*
 * Sets a login password for SettingLoginPwdActivity by sending the password and its repeat in a
 * PSettingPwd with the user id. On success the cached UserInfo is marked as having a password, a
 * sticky UserInfoChangeEvent tells other screens, and the activity closes. A special response only
 * shows the server message.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.SettingLoginPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PSettingPwd;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingLoginPwdPresenter  extends BaseXPresenter<SettingLoginPwdActivity> {

    public void settingLoginPwd(String pwd, String rePwd) {
        activityTrans(getApiService().settingLoginPwd(UserManagerUtils.getUserId(),
                new PSettingPwd(pwd, rePwd), true),getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("设置成功");
                        // The flag is set before the event is posted, so listeners that read the
                        // cache see the password as present.
                        App.getContext().getUserInfo().setU_password(true);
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
