/*
 * Runs the settings hub screen: it sets the page title and routes each tapped row to its own
 * screen through ActivityJumpUtils. The back arrow closes the screen, and the other four rows each
 * open one activity without passing extras.
 */
package com.pelvario.diaodiao.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.mine.AboutActivity;
import com.pelvario.diaodiao.activity.mine.AccountSafeActivity;
import com.pelvario.diaodiao.activity.mine.PrivacyActivity;
import com.pelvario.diaodiao.activity.mine.SettingMessageActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.presenter.mine.SettingPresenter;

/**
 * 设置中心
 */
public class SettingActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title text is set in code from the setting string.
        tvTitle.setText(R.string.setting);
    }

    @Override
    public SettingPresenter newP() {
        return new SettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({
            R.id.img_back,
            R.id.fl_account_safe,
            R.id.fl_message_setting,
            R.id.fl_about,
            R.id.fl_privacy
    })
    public void onViewClicked(View view) {
        // The jump cases do not call finish(), so this activity is not closed when a row opens
        // another screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.fl_account_safe:
                ActivityJumpUtils.jump(AccountSafeActivity.class);
                break;
            case R.id.fl_message_setting:
                ActivityJumpUtils.jump(SettingMessageActivity.class);
                break;
            case R.id.fl_about:
                ActivityJumpUtils.jump(AboutActivity.class);
                break;
            case R.id.fl_privacy:
                ActivityJumpUtils.jump(PrivacyActivity.class);
                break;
        }
    }
}
