/*
 * Fetches the current user's whole friend list and gives it to FriendSelectActivity.setFriendList.
 * It sends the same request as FriendPresenter.friendList, but with an empty search, and delivers
 * the result straight to the view instead of through a hook.
 */
package com.pelvario.diaodiao.presenter.other;

import com.pelvario.diaodiao.activity.partner.FriendSelectActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.FlowableTransformer;

import java.util.List;

public class FriendSelectPresenter extends BaseXPresenter<FriendSelectActivity> {

    public void friendList(FlowableTransformer transformer) {
        // The search field is empty, so no filter is requested. The caller's transformer is
        // composed after transScheduler, as in FriendPresenter.
        transScheduler(getApiService().friendList(UserManagerUtils.getUserId(), new PFriendList("0", "", ""), true)).
                compose(transformer).subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
            @Override
            public void handle(Model<List<FriendListEntity>> model) {
                List<FriendListEntity> friendList = model.getContent();
                getV().setFriendList(friendList);
            }

            // The special body is empty, so the view's list stays as it was and no message is
            // shown.
            @Override
            public void special(Model<List<FriendListEntity>> model) {

            }
        });
    }

}
