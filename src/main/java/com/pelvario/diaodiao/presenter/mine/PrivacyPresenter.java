/*
 * Sends four privacy toggles for PrivacyActivity to privacysetting, together with the user id and
 * token; privacyState encodes each toggle as "1" or "0". The Switch that triggered the change is
 * passed through so the outcome can be applied to it: success reports it to the view, while a
 * special response flips it back.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.PrivacyActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class PrivacyPresenter extends BaseXPresenter<PrivacyActivity> {

    public void modifyPrivacy(Switch switchView, boolean mine, boolean account, boolean search, boolean sign) {
        activityTrans(getApiService().privacysetting(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), privacyState(mine),
                privacyState(account), privacyState(search), privacyState(sign)), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        getV().modifySuccess(switchView);

                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        // Flipping undoes the switch's current state. For example, a switch turned
                        // on and then rejected goes back to off.
                        boolean checked = switchView.isChecked();
                        switchView.setChecked(!checked);
                    }
                });
    }

    private String privacyState(boolean isState) {
        return isState ? "1" : "0";
    }
}
