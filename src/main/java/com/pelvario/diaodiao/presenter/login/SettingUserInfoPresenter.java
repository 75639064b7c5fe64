/*
 * Saves the nickname, gender and avatar URL chosen on the user-info setup screen. setUserInfo
 * sends them for the current user id. The handle callback toasts the server message, tells the
 * view it succeeded and caches the avatar URL; the special callback only toasts the message.
 */
package com.pelvario.diaodiao.presenter.login;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.login.SettingUserInfoActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PUpdateUserInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class SettingUserInfoPresenter extends BaseXPresenter<SettingUserInfoActivity> {
    public void setUserInfo(final String imgHeaderUrl, final String nickName, final int gender) {
        // Gender is sent as its decimal string, so 1 becomes "1".
        activityTrans(getApiService().updatenickpicture(UserManagerUtils.getUserId(), new PUpdateUserInfo(nickName, String.valueOf(gender), imgHeaderUrl, ""), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        ToastUtils.showShort(response.getMessage());
                        getV().setUserInfoSuccess();
                        // Only the avatar URL is cached, and only after the view has been told of
                        // success; the nickname is not stored by this presenter.
                        UserManagerUtils.setHeaderUrl(imgHeaderUrl);
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
