/*
 * Shows the account security page. It reads the signed-in user from App.getContext().getUserInfo()
 * and shows the login id, the value of getU_diaodiao_id, and an "unset" mark for the login
 * password and the payment password. Clicks go through onViewClicked to the cancel-account flow,
 * or to a forgot-password or set-password screen depending on whether that password exists, or to
 * a confirmation dialog that calls the SettingPresenter's logout. logout(isFinish) resets the user
 * through UserManagerUtils and starts a login screen in a fresh task. A sticky UserInfoChangeEvent
 * redraws the labels on the main thread.
 */
package com.pelvario.diaodiao.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.HaveLoginInfoActivity;
import com.pelvario.diaodiao.activity.login.LoginActivity;
import com.pelvario.diaodiao.activity.mine.cancleamount.CancleConditionActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.SettingPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSafeActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_diao_no)
    TextView tvDiaoNo;
    @BindView(R.id.fl_setting_login_pwd)
    FrameLayout flSettingLoginPwd;
    @BindView(R.id.fl_setting_pay_pwd)
    FrameLayout flSettingPayPwd;
    @BindView(R.id.tv_login_pwd_unset)
    TextView tvLoginPwdUnset;
    @BindView(R.id.tv_pay_pwd_unset)
    TextView tvPayPwdUnset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(this.getString(R.string.account_safe));
        initUserInfo();
    }

    private void initUserInfo() {
        // When the user is null, the labels keep whatever the layout gives them; no field is
        // cleared.
        UserInfo userInfo = App.getContext().getUserInfo();
        if (userInfo != null) {
            tvMobile.setText(userInfo.getU_login_id());
            tvDiaoNo.setText(userInfo.getU_diaodiao_id());
            // An unset mark is visible only when its flag is false. For example, a user with a
            // login password but no payment password sees only the payment mark.
            tvLoginPwdUnset.setVisibility(userInfo.isU_password() ? View.GONE : View.VISIBLE);
            tvPayPwdUnset.setVisibility(userInfo.isU_pay_password() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    @OnClick({R.id.fl_setting_cancle_account,R.id.fl_setting_login_pwd, R.id.fl_setting_pay_pwd,
            R.id.img_back, R.id.fl_mobile, R.id.tv_change_account, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_setting_cancle_account:
                ActivityJumpUtils.jump(CancleConditionActivity.class);
                break;
            case R.id.fl_setting_login_pwd:
                // An existing password leads to the forgot flow, otherwise to the first-time
                // setting screen. The flag is read at click time, so it reflects any update made
                // since the labels were drawn.
                if (App.getContext().getUserInfo().isU_password()) {
                    ActivityJumpUtils.jump(ForgetLoginPwdActivity.class);
                } else {
                    ActivityJumpUtils.jump(SettingLoginPwdActivity.class);
                }
                break;
            case R.id.fl_setting_pay_pwd:
                if (App.getContext().getUserInfo().isU_pay_password()) {
                    ActivityJumpUtils.jump(ForgetPayPwdActivity.class);
                } else {
                    ActivityJumpUtils.jump(SettingPayPwdActivity.class);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            // Switching user passes false to the presenter's logout, and exit passes true. In this
            // class's logout, the same flag picks LoginActivity for false and
            // HaveLoginInfoActivity for true.
            case R.id.tv_change_account:
                new RemindDialog()
                        .setContent("确认切换用户吗？", getString(R.string.cancel), getString(R.string.verify))
                        .setSelectedCallBack(o -> getP().logout(false))
                        .show(getSupportFragmentManager());
                break;
            case R.id.tv_exit:
                new RemindDialog()
                        .setContent("确认退出吗？", getString(R.string.cancel), getString(R.string.verify))
                        .setSelectedCallBack(o -> getP().logout(true))
                        .show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * UserManagerUtils.changeUser runs before the next screen starts. NEW_TASK together with
     * CLEAR_TASK drops every activity in the current task, this one included, so the back button
     * cannot return to the old account's screens.
     */
    public void logout(boolean isFinish) {
        UserManagerUtils.changeUser(this);
        Class<? extends Activity> activityClass = isFinish ? HaveLoginInfoActivity.class : LoginActivity.class;
        Intent homeIntent = new Intent(context, activityClass).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(homeIntent);
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * once this subscriber registers. This lets the labels catch up with changes made on other
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void userInfoChange(UserInfoChangeEvent event) {
        initUserInfo();
    }

    /**
     * Returns true, the opt-in that userInfoChange depends on to receive UserInfoChangeEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
