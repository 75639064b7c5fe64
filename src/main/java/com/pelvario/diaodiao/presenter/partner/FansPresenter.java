/*
 * Loads a user's paged fans list for FansActivity and lets the screen follow or unfollow someone.
 * userFollows calls loadFinish on the view from handle, special and onFail alike, so the view
 * hears that loading ended on every outcome. The two follow calls hand the Integer content of the
 * reply to the view's focus method. No state is kept in the presenter.
 */
package com.pelvario.diaodiao.presenter.partner;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.partner.FansActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.FansEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class FansPresenter extends BaseXPresenter<FansActivity> {

    //我的粉丝
    public void userFollows(String userId, int page) {
        // This is the same endpoint FollowsPresenter uses; this call passes 1 where that one
        // passes 0, followed by the page and a fixed 20.
        activityTrans(getApiService().userFollows(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), userId,1,page,20), getV())
                .subscribe(new HandlerSubscriber<Model<List<FansEntity>>>() {
                    @Override
                    public void handle(Model<List<FansEntity>> model) {
                        // loadFinish runs before the list is handed over.
                        getV().loadFinish();
                        getV().userFans(model.getContent());
                    }

                    @Override
                    public void special(Model model) {
                        getV().loadFinish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail keeps HandlerSubscriber's own failure handling, and then
                        // the view stops loading.
                        super.onFail(error);
                        getV().loadFinish();
                    }
                });
    }

    //关注
    public void clickconcern(String friendId) {
        activityTrans(getApiService().clickconcern(UserManagerUtils.getUserId(), UserManagerUtils.getToken(),friendId), getV())
                .subscribe(new HandlerSubscriber<Model<Integer>>() {
                    @Override
                    public void handle(Model<Integer> model) {
                        ToastUtils.showShort("关注成功");
                        // The Integer content goes to focus as-is; cancelconcern below feeds the
                        // same method.
                        getV().focus(model.getContent());
                    }

                    @Override
                    public void special(Model<Integer> model) {
                        // On special only the server message is shown, and focus is not called.
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    //取消关注
    public void cancelconcern(String friendId) {
        activityTrans(getApiService().cancelconcern(UserManagerUtils.getUserId(), UserManagerUtils.getToken(),friendId), getV())
                .subscribe(new HandlerSubscriber<Model<Integer>>() {
                    @Override
                    public void handle(Model<Integer> model) {
                        ToastUtils.showShort("取消成功");
                        getV().focus(model.getContent());
                    }

                    @Override
                    public void special(Model<Integer> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
