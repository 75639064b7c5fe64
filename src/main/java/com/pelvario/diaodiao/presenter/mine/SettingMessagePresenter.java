/*
 * Sends four privacy toggles for SettingActivity to the same privacysetting endpoint as
 * PrivacyPresenter, with privacyState turning each flag into "1" or "0". Success only toasts the
 * server message and leaves the switch as the user set it; the view is not notified.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.login.SettingActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class SettingMessagePresenter extends BaseXPresenter<SettingActivity> {
    public void modifyPrivacy(Switch switchView, boolean mine, boolean account, boolean search, boolean sign) {
        activityTrans(getApiService().privacysetting(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), privacyState(mine),
                privacyState(account), privacyState(search), privacyState(sign)), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(model.getMessage());

                    }

                    @Override
                    public void special(Model model) {
                        // On a special response the triggering Switch is toggled back, undoing the
                        // user's change on screen; for example, on becomes off again.
                        ToastUtils.showShort(model.getMessage());
                        boolean checked = switchView.isChecked();
                        switchView.setChecked(!checked);
                    }
                });
    }

    private String privacyState(boolean isState) {
        return isState ? "1" : "0";
    }
}
