/*
 * Shows notification settings: a master switch for new messages and a quiet-hours entry. The
 * switch state is read from and written through RongManagerUtils. The quiet-hours flag and times
 * are kept in SPUtils under keys ending with the current user id. refreshData syncs the screen
 * with both stores and runs at start and on every resume, so changes made in QuitTimeActivity
 * appear on return. tv_reset restores the defaults.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.presenter.mine.SettingMessagePresenter;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class SettingMessageActivity extends BaseActivity<SettingMessagePresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sc_new_msg)
    Switch scNewMsg;
    @BindView(R.id.sc_all_notify)
    Switch scAllNotify;
    @BindView(R.id.sc_audio)
    Switch scAudio;
    @BindView(R.id.sc_vibrate)
    Switch scVibrate;
    @BindView(R.id.sc_receive_vibrate)
    Switch scReceiveVibrate;
    @BindView(R.id.tv_quit_time)
    TextView tvQuitTime;
    @BindView(R.id.fl_quit_time)
    FrameLayout flQuitTime;
    @BindView(R.id.container_setting)
    View containerSetting;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_message;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("消息设置");
        UserInfo userInfo = App.getContext().getUserInfo();

        // The listener is registered before refreshData, so when setChecked there changes the
        // switch it fires this listener, which writes the same status back.
        scNewMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RongManagerUtils.setNotifyStatus(isChecked);
            // containerSetting is hidden whenever new-message notifications are off.
            containerSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        refreshData();
    }

    public void refreshData() {
        // The status arrives through a callback, so the switch and container update when the
        // callback runs, not necessarily before refreshData returns.
        RongManagerUtils.getNotifyStatus(b -> {
            scNewMsg.setChecked(b);
            containerSetting.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        // Each key is a fixed prefix followed by the user id, so every user on the device has
        // separate quiet-hours values. For example, user id 42 reads RQuit42.
        boolean isQuit = SPUtils.getInstance().getBoolean("RQuit" + UserManagerUtils.getUserId());
        String start = SPUtils.getInstance().getString("RStartQuit" + UserManagerUtils.getUserId());
        String end = SPUtils.getInstance().getString("REndQuit" + UserManagerUtils.getUserId());
        // The label reflects only the on or off flag.
        tvQuitTime.setText(isQuit ? "开启" : "关闭");

    }

    @Override
    public SettingMessagePresenter newP() {
        return new SettingMessagePresenter();
    }


    @OnClick({R.id.img_back, R.id.fl_quit_time, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.fl_quit_time:
                ActivityJumpUtils.jump(QuitTimeActivity.class);
                break;
            case R.id.tv_reset:
                // Reset turns quiet hours off and clears both times for the current user. It turns
                // new-message notifications back on, then redraws the screen from the stores.
                SPUtils.getInstance().put("RQuit" + UserManagerUtils.getUserId(), false);
                SPUtils.getInstance().put("RStartQuit" + UserManagerUtils.getUserId(), "");
                SPUtils.getInstance().put("REndQuit" + UserManagerUtils.getUserId(), "");
                RongManagerUtils.setNotifyStatus(true);
                refreshData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads both stores each time the screen comes back to the front.
        refreshData();
    }

    /**
     * Only a call with scNewMsg changes anything: it flips the cached UserInfo's is_verify flag.
     * Any other switch is ignored.
     */
    public void modifySuccess(Switch sw) {
        UserInfo userInfo = App.getContext().getUserInfo();
        if (scNewMsg.equals(sw)) {
            userInfo.setIs_verify(!userInfo.isIs_verify());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
