/*
 * Renames a group from ModifyGroupNameActivity. modifyGroupName sends the id and new name; on
 * handle it toasts the modify_success string and calls modifySuccess, and on special it toasts the
 * server message.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.ModifyGroupNameActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyGroupInfo;

public class ModifyGroupNamePresenter extends BaseXPresenter<ModifyGroupNameActivity> {

    public void modifyGroupName(String groupId, String groupName) {
        // Only the name is filled; the other two PModifyGroupInfo fields are passed as empty
        // strings.
        activityTrans(getApiService().modifyGroupName(
            new PModifyGroupInfo(groupId, groupName, "", ""), true), getV())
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
