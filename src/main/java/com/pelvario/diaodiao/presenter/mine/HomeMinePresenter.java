/*
 * Refreshes the signed-in user's profile for HomeMineFragment, using fragmentTrans to bind the
 * request to the fragment. A non-null UserInfo replaces the app-wide copy held by App before the
 * fragment is told to read it again.
 */
package com.pelvario.diaodiao.presenter.mine;

import cn.droidlover.xdroidmvp.net.NetError;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.HomeMineFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;

public class HomeMinePresenter extends BaseXPresenter<HomeMineFragment> {

    public void getUserInfo() {
        fragmentTrans(getApiService().getUserInfo(), getV()).subscribe(new HandlerSubscriber<Model<UserInfo>>() {
            @Override
            public void handle(Model<UserInfo> data) {
                UserInfo info = data.getContent();
                if (info != null) {
                    App.getContext().setUserInfo(info);
                    getV().getUserInfo();
                }
                // finishRefresh runs on each of the paths handled here: content present or null, a
                // special response and onFail. The fragment's refresh state therefore ends however
                // the request turns out.
                getV().finishRefresh();

            }

            @Override
            public void special(Model<UserInfo> model) {
                getV().finishRefresh();
            }

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                getV().finishRefresh();
            }
        });

    }
}
