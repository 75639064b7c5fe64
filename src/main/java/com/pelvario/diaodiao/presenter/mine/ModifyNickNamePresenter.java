/*
 * Changes only the nickname for ModifyNikeNameActivity, resending the other cached profile fields
 * through updatenickpicture. On success it sets the cached nickname, gives the view the new name
 * through modifySuccess and posts a sticky UserInfoChangeEvent. RongManagerUtils and the stored
 * header url are not touched here, unlike in the avatar presenters.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.ModifyNikeNameActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PUpdateUserInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNamePresenter extends BaseXPresenter<ModifyNikeNameActivity>{

    /**
     * Only the nickname changes; the cached sex, head portrait and signature are resent so the
     * server keeps them.
     */
    public void setUserInfo(String nickName) {
        // userInfo is final and captured by the subscriber, so the success branch edits the same
        // object that supplied the request fields.
        final UserInfo userInfo = App.getContext().getUserInfo();
        activityTrans(getApiService().updatenickpicture(UserManagerUtils.getUserId(),
                new PUpdateUserInfo(nickName, String.valueOf(userInfo.getU_sex()), userInfo.getU_headportrait(), userInfo.getU_signature()), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("修改成功");
                        userInfo.setU_nickname(nickName);
                        // The view is told before the event is posted, and the cache has already
                        // been updated by then.
                        getV().modifySuccess(nickName);
                        EventBus.getDefault().postSticky(new UserInfoChangeEvent());
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
