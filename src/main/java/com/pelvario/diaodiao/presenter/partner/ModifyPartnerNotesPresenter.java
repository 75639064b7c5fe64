/*
 * Sends a new note for a friend and reports the outcome on ModifyPartnerNotesActivity. The friend
 * id and note go in a PModifyPartnerNotes body, with the signed-in user id alongside. handle shows
 * the success string resource and calls modifySuccess, while special only shows the server
 * message, so the view is changed only on handle.
 */
package com.pelvario.diaodiao.presenter.partner;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.ModifyPartnerNotesActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyPartnerNotes;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class ModifyPartnerNotesPresenter extends BaseXPresenter<ModifyPartnerNotesActivity> {

    //修改
    public void modifyPartnerNotes(String friendId, String notes) {
        // The note is sent unchanged; no trimming or length check happens here.
        activityTrans(getApiService().modifyPartnerNotes(UserManagerUtils.getUserId(),new PModifyPartnerNotes(friendId,notes),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(R.string.modify_success);
                        getV().modifySuccess();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
