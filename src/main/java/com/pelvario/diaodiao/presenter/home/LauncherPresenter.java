/*
 * Restores a signed-in session on the transfer screen: it fetches the user profile, obtains a Rong
 * IM token and connects to Rong IM. getUserInfo gives the profile to the view, marks the user as
 * logged in by login id and sets the JPush alias. getRongToken fetches a token for the given id,
 * name and portrait, then passes it to connect. connect stores the token, opens the Rong
 * connection and tells the view of success if the view is still attached.
 */
package com.pelvario.diaodiao.presenter.home;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.response.user.RongToken;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PRongToken;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LauncherPresenter extends BaseXPresenter<TransferActivity> {

    public void getUserInfo() {
        activityTrans(getApiService().getUserInfo(), getV())
                .subscribe(new HandlerSubscriber<Model<UserInfo>>() {
                    @Override
                    public void handle(Model<UserInfo> response) {
                        UserInfo content = response.getContent();
                        // The view gets the profile before the login state and the push alias are
                        // updated.
                        getV().getUserInfo(content);
                        UserManagerUtils.login(content.getU_login_id());
                        JPushInterface.setAlias(getV(), content.getU_id(), null);
                    }

                    @Override
                    public void special(Model<UserInfo> response) {
                    }
                });
    }

    /**
     * The same userId, name and portraitUri are used both for the token request and, after it
     * succeeds, to refresh the cached Rong user info.
     */
    public void getRongToken(String userId, String name, String portraitUri) {
        activityTrans(getApiService().rongToken(new PRongToken(userId, name, portraitUri), true), getV())
                .subscribe(new HandlerSubscriber<Model<RongToken>>() {
                    @Override
                    public void handle(Model<RongToken> response) {
                        String token = response.getContent().getToken();
                        // connect stores the token itself, so it is saved once before the
                        // connection attempt and again right after this call.
                        connect(token);
                        UserManagerUtils.setRongToken(token);
                        RongManagerUtils.refreshRongInfo(userId, name, portraitUri);
                    }

                    @Override
                    public void special(Model<RongToken> response) {

                    }
                });
    }

    /**
     * Overrides a connect declared higher in the BaseXPresenter hierarchy. Saving the token before
     * RongIM.connect keeps it stored even when the connection later fails.
     */
    @Override
    public void connect(String rongToken) {
        UserManagerUtils.setRongToken(rongToken);
        RongIM.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String s) {
                Logger.d("login_success");
                // The callback can arrive after the screen is gone, so the view is checked for
                // null before it is told.
                if (getV() != null) {
                    getV().connectRongSuccess();
                }
            }

            // Connection errors are not reported to the view.
            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {

            }
        });
    }

}
