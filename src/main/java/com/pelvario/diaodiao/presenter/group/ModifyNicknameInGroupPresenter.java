/*
 * modifyGroupName sends the group id and a nickname to modifyNickNameInGroup. On handle it only
 * toasts modify_success, with no view callback or cache refresh, unlike
 * ModifyNikeNameInGroupPresenter, which serves the same activity.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.ModifyNikeNameInGroupActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyNickNameInGroup;

public class ModifyNicknameInGroupPresenter extends BaseXPresenter<ModifyNikeNameInGroupActivity> {

    public void modifyGroupName(String groupId, String nickname) {
        activityTrans(getApiService().modifyNickNameInGroup(new PModifyNickNameInGroup(groupId, nickname), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model groupModel) {
                ToastUtils.showShort(R.string.modify_success);
            }

            @Override public void special(Model groupModel) {
                ToastUtils.showShort(groupModel.getMessage());
            }
        });
    }
}
