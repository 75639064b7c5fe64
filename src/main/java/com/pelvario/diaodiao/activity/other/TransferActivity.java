/*
 * Routes the session after launch and after login. Signed out, it opens the login or quick
 * re-login screen. Signed in, the presenter loads the user, and getUserInfo caches it, then either
 * sends the user to the profile setup form or requests the IM token. connectRongSuccess finally
 * opens home. Every exit finishes this activity, so Back never returns to it.
 */
package com.pelvario.diaodiao.activity.other;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.login.SettingUserInfoActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.home.LauncherPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

/**
 * Session start after launch and after every login: loads the user, then connects the IM and opens
 * home. Signed out, it opens login; with no nickname and avatar yet, the profile form.
 */
public class TransferActivity extends BaseActivity<LauncherPresenter> {

    @Override
    public int getLayoutId() {
        // Nothing to show while the session loads.
        return 0;
    }

    @Override
    public LauncherPresenter newP() {
        return new LauncherPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!UserManagerUtils.isLogin()) {
            // A remembered number gets the quick re-login screen.
            ActivityJumpUtils.jump(TextUtils.isEmpty(UserManagerUtils.getMobile()) ? LoginActivity.class : HaveLoginInfoActivity.class);
            finish();
            return;
        }
        getP().getUserInfo();
    }

    public void getUserInfo(UserInfo userInfo) {
        // The user is cached before any branch, so the setup form also sees it.
        App.getContext().setUserInfo(userInfo);
        if (!userInfo.isNickHead()) {
            ActivityJumpUtils.jump(SettingUserInfoActivity.class);
            finish();
            return;
        }
        // Id, nickname and avatar are passed for the IM connection. Home opens only from
        // connectRongSuccess.
        getP().getRongToken(userInfo.getU_id(), userInfo.getU_nickname(), userInfo.getU_headportrait());
    }

    public void connectRongSuccess() {
        ActivityJumpUtils.jump(HomeActivity.class);
        finish();
    }
}
