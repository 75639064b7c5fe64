/*
 * Sends a friend request from SearchContactActivity. applyAddFriend posts the current user id with
 * the target id and greeting, and toasts the server's message on both handle and special, so no
 * view method is called either way.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.SearchContactActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PAddFriend;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class SearchUserPresenter extends BaseXPresenter<SearchContactActivity> {

    public void applyAddFriend(String friendId, String greet) {
        activityTrans(getApiService().applyAddFriend(UserManagerUtils.getUserId(),
                new PAddFriend(friendId, greet), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model model) {
                ToastUtils.showShort(model.getMessage());
            }

            @Override public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
}
