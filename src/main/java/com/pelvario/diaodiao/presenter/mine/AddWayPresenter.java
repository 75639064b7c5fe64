/*
 * Saves four privacy toggles in one request and keeps a Switch in step with the result. Each
 * boolean becomes "1" or "0" through privacyState and is passed in order state1 to state4, after
 * the user id and token. On success the view's modifySuccess gets the switch that triggered the
 * change; on the special path the switch is flipped back.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.AddWayActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class AddWayPresenter extends BaseXPresenter<AddWayActivity> {
    public void modifyPrivacy(Switch switchView,boolean state1,boolean state2,boolean state3,boolean state4){
        activityTrans(getApiService().privacysetting(UserManagerUtils.getUserId(),UserManagerUtils.getToken(),privacyState(state1),
                privacyState(state2),
                privacyState(state3),
                privacyState(state4)),getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        ToastUtils.showShort(response.getMessage());
                        getV().modifySuccess(switchView);
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                        // Inverting the current checked state undoes a toggle the user already
                        // made before this call; for example, checked true becomes false.
                        boolean currentState = switchView.isChecked();
                        switchView.setChecked(!currentState);
                    }
                });
    }

    /**
     * Maps true to "1" and false to "0".
     */
    private String privacyState(boolean want){
        return want?"1":"0";
    }
}
