/*
 * Loads the paged list of users that a given user follows, for FollowsActivity, and lets the
 * screen follow or unfollow entries. It mirrors FansPresenter call for call; the list request
 * differs only in passing 0 instead of 1 as its fifth argument. Every response path of the list
 * request, including a network failure through onFail, ends with loadFinish. Follow results reach
 * the view as the Integer content of the reply through focus.
 */
package com.pelvario.diaodiao.presenter.partner;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.partner.FollowsActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.FansEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class FollowsPresenter extends BaseXPresenter<FollowsActivity> {

    //我的关注
    public void userFollows(String userId, int page) {
        // userId is sent alongside, not instead of, the signed-in id and token; the page is passed
        // through with a fixed 20 after it.
        activityTrans(getApiService().userFollows(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), userId,0,page,20), getV())
                .subscribe(new HandlerSubscriber<Model<List<FansEntity>>>() {
                    @Override
                    public void handle(Model<List<FansEntity>> model) {
                        getV().loadFinish();
                        getV().userFollows(model.getContent());
                    }

                    @Override
                    public void special(Model model) {
                        getV().loadFinish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The base onFail runs first, then loadFinish, so a failed page still
                        // releases the view's loading state.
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
                        // focus gets the reply's Integer after the toast; on special only the
                        // server message is shown and the view is not updated.
                        getV().focus(model.getContent());
                    }

                    @Override
                    public void special(Model<Integer> model) {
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
                        // Uses the same focus callback as following, so the view reads the new
                        // state from the Integer rather than from which method ran.
                        getV().focus(model.getContent());
                    }

                    @Override
                    public void special(Model<Integer> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
