/*
 * Backs MobileContactActivity with two calls that carry the current user id. contactFriends looks
 * up friends matching a contact string and passes a non-null result to contactFriend;
 * applyAddFriend sends a friend request with a message. Both go through getApiService and
 * activityTrans, share no state and can run in any order.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.MobileContactActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PAddFriend;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class MobileContactPresenter extends BaseXPresenter<MobileContactActivity> {

    public void contactFriends(String contact) {
        // PFriendList gets the fixed strings "0" and "0" ahead of the contact value.
        activityTrans(getApiService().friendList(UserManagerUtils.getUserId(),
                new PFriendList("0", "0", contact), true), getV())
        .subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
            @Override public void handle(Model<List<FriendListEntity>> model) {
                List<FriendListEntity> contents = model.getContent();
                // A null list skips the view call, and special is empty, so such responses show
                // nothing.
                if (contents != null) {
                    getV().contactFriend(contents);
                }
            }

            @Override public void special(Model<List<FriendListEntity>> model) {

            }
        });
    }

    public void applyAddFriend(String userId, String message) {
        activityTrans(getApiService().applyAddFriend(UserManagerUtils.getUserId(), new PAddFriend(userId, message), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            // Both outcomes toast the server's message, so the wording the user sees comes
            // entirely from the response.
            @Override public void handle(Model model) {
                ToastUtils.showShort(model.getMessage());
            }

            @Override public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }
}
