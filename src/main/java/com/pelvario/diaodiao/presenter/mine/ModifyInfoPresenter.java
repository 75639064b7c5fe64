/*
 * Saves a new nickname and head image from ModifyInfoActivity via updatenickpicture, reusing the
 * cached UserInfo for the other profile fields. On success it updates RongManagerUtils, the cached
 * nickname and portrait and the stored header url, then posts a sticky UserInfoChangeEvent. A
 * special response only toasts.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.ModifyInfoActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PUpdateUserInfo;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyInfoPresenter extends BaseXPresenter<ModifyInfoActivity> {

    public void setUserInfo(String headerUrl, String nickName) {
        // Same flow as ModifyAvatarPresenter: the cached sex and signature are resent.
        final UserInfo userInfo = App.getContext().getUserInfo();
        activityTrans(getApiService().updatenickpicture(UserManagerUtils.getUserId(),
                new PUpdateUserInfo(nickName, String.valueOf(userInfo.getU_sex()), headerUrl, userInfo.getU_signature()), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                ToastUtils.showShort("修改成功");
                // Nothing local is touched before this point, so a rejected update leaves the
                // cache and header url as they were. Unlike ModifyNickNamePresenter, the activity
                // is neither finished nor notified.
                RongManagerUtils.refreshRongInfo(userInfo.getU_id(), nickName, headerUrl);
                userInfo.setU_nickname(nickName);
                userInfo.setU_headportrait(headerUrl);
                UserManagerUtils.setHeaderUrl(headerUrl);
                EventBus.getDefault().postSticky(new UserInfoChangeEvent());
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
}
