package com.pelvario.diaodiao.presenter.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.ModifyDiaoNoActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyDiaoNoPresenter  extends BaseXPresenter<ModifyDiaoNoActivity>{

    public void setDiaoNo(String diaoNo) {
        // The new id is sent with the user id and token as separate arguments.
        activityTrans(getApiService().setDiaoNo(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), diaoNo), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort("修改成功");
                        // Only after server success is the cached user given the new id and its
                        // state flag set to true; the sticky event is posted before the screen
                        // closes.
                        UserInfo userInfo = App.getContext().getUserInfo();
                        userInfo.setU_diaodiao_id(diaoNo);
                        userInfo.setU_diaodiao_state(true);
                        EventBus.getDefault().postSticky(new UserInfoChangeEvent());
                        getV().finish();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
