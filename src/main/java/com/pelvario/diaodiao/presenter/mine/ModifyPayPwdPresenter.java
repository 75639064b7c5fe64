/*
 * Changes the pay password for ModifyPayPwdActivity by filling a ResetPayPwd with the old, new and
 * repeated password and sending it with the user id. Success closes the activity without a toast;
 * a special response shows the server message and keeps the screen open.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.ModifyPayPwdActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.ResetPayPwd;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ModifyPayPwdPresenter extends BaseXPresenter<ModifyPayPwdActivity> {

    public void updatePayPwd(String oldPwd, String payPwd, String rePayPwd){
        // This method does not check whether payPwd equals rePayPwd; both values are sent as
        // given.
        ResetPayPwd resetPayPwd = new ResetPayPwd();
        resetPayPwd.pay_pwd = payPwd;
        resetPayPwd.re_pay_pwd = rePayPwd;
        resetPayPwd.old_pay_pwd = oldPwd;
        activityTrans(getApiService().updatePayPwd(UserManagerUtils.getUserId(), resetPayPwd, true), getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                getV().finish();
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
}
