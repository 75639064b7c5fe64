/*
 * Gives RongIM user info on request by returning whatever RongUserInfoManager holds for the id at
 * that moment. It also fires an asynchronous profile request whose result refreshes that cache
 * through RongManagerUtils. So the value returned by a call reflects earlier refreshes, not this
 * one.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * 获取融云 接口（用户信息接口）-- 单聊界面 -- 群聊界面
 */

public class UserInfoProvider implements RongIM.UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String userId) {
        // The request carries the logged-in user's id and token plus the queried userId. It runs
        // on an io thread and delivers its result on the main thread.
        BaseXPresenter
                .getApiService()
                .userDoInfo(UserManagerUtils.getUserId(),UserManagerUtils.getToken(),userId)
                .subscribeOn(Schedulers.io())//指定 被观察者 的工作线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerSubscriber<Model<UserDoInfoEntity>>() {
                    @Override
                    public void handle(Model<UserDoInfoEntity> userDoInfoEntityModel) {
                        UserDoInfoEntity entity = userDoInfoEntityModel.getContent();
                        // The returned entity is stamped with the requested userId, so the refresh
                        // is filed under the id that was asked for.
                        entity.setUid(userId);
                        RongManagerUtils.refreshRongInfo(entity);
                    }

                    // Special responses are ignored, leaving the cache as it was.
                    @Override
                    public void special(Model<UserDoInfoEntity> userDoInfoEntityModel) {
                    }
                });


        // Returns at once without waiting for the request above.
        return RongUserInfoManager.getInstance().getUserInfo(userId);


    }
}
