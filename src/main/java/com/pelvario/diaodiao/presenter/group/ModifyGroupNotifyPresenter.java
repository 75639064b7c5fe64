/*
 * Updates a group's notice from ModifyGroupNotifyActivity through the same modifyGroupName
 * endpoint used for renaming. On handle it toasts modify_success and calls modifySuccess; on
 * special it toasts the server message.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.ModifyGroupNotifyActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyGroupInfo;

public class ModifyGroupNotifyPresenter extends BaseXPresenter<ModifyGroupNotifyActivity> {

    public void modifyGroupNotice(String groupId, String notice) {
        // Here the name and the last field are empty and the notice fills the third
        // PModifyGroupInfo slot, the reverse of the rename call, which fills only the second.
        activityTrans(getApiService().modifyGroupName(
                new PModifyGroupInfo(groupId, "", notice, ""), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override public void handle(Model model) {
                        ToastUtils.showShort(R.string.modify_success);
                        getV().modifySuccess();
                    }

                    @Override public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
