/*
 * Sends a create-group request with the given title. On the handle path it notifies
 * AddMemberActivity through createGroupSuccess; on the special path it shows a fixed failure toast
 * instead of the server's message.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PCreateGroup;

public class CreateGroupPresenter extends BaseXPresenter<AddMemberActivity> {

    public void createGroupChat(String title) {
        activityTrans(getApiService().createGroup(new PCreateGroup(title), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        getV().createGroupSuccess();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort("创建群失败");
                    }
                });
    }
}
