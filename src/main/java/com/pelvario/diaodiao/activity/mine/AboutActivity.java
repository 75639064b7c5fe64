/*
 * Shows an about screen that labels the app name and version and offers two actions: opening the
 * suggestion screen, or a share sheet anchored to the bottom whose buttons send an invite and then
 * close the sheet. Views and click routing come from ButterKnife through
 * AboutActivity_ViewBinding. No presenter is created for this screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.ShareUtils;
import com.pelvario.diaodiao.view.BaseDialog;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The app name and version name are joined with one space, so a name "X" with version
        // "1.2" shows "X 1.2".
        tvVersion.setText(AppUtils.getAppName()+" "+AppUtils.getAppVersionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public Object newP() {
        // Returns no presenter; nothing in this screen calls getP().
        return null;
    }


    @OnClick({R.id.tv_share, R.id.tv_suggestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                inviteWeChatFriend();
                break;
            case R.id.tv_suggestion:
                ActivityJumpUtils.jump(SuggestionActivity.class);
                break;
        }
    }

    /**
     * Cancel only dismisses the sheet. Each share button passes false or true to
     * ShareUtils.shareInvite and then dismisses, so the sheet closes once either share has been
     * started.
     */
    private void inviteWeChatFriend() {
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_invite_friend)
                .setGravity(Gravity.BOTTOM)
                .setAnimationGravity(Gravity.BOTTOM)
                .create();
        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.tv_friend).setOnClickListener(v -> {
            ShareUtils.shareInvite(this, false);
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_circle).setOnClickListener(v -> {
            ShareUtils.shareInvite(this, true);
            dialog.dismiss();
        });
        dialog.show();
    }
}
