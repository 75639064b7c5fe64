/*
 * Changes the current user's nickname in one group and, once the server accepts it, spreads the
 * change locally. Inside handle, the toast, the RongIM group user cache refresh, a sticky EventBus
 * event and finishing the activity happen in that order. special only toasts the server message
 * and leaves the activity open.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.ModifyNikeNameInGroupActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.ModifyNickNamInGroupEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PModifyNickNameInGroup;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import org.greenrobot.eventbus.EventBus;

public class ModifyNikeNameInGroupPresenter extends BaseXPresenter<ModifyNikeNameInGroupActivity> {
    public void modifyNickNameInGroup(String group_id, String nikeName) {
        activityTrans(getApiService().modifyNickNameInGroup(new PModifyNickNameInGroup(group_id, nikeName), true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("修改成功");
                        // Updating the RongIM cache with the group id, the current user id and the
                        // new name lets chat views show the new nickname without fetching it
                        // again.
                        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(group_id,
                                UserManagerUtils.getUserId(), nikeName));

                        // A sticky post keeps the event for subscribers that register after this
                        // activity finishes.
                        EventBus.getDefault().postSticky(new ModifyNickNamInGroupEvent(nikeName));
                        getV().finish();

                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());

                    }
                });
    }
}
