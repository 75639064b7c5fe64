/*
 * Sends a friend search for the current user to the API and passes the returned string content to
 * the AddFriendActivity view. The request carries the user id, token, the typed condition and a
 * fixed 0 as its last argument.
 */
package com.pelvario.diaodiao.presenter.message;

import com.pelvario.diaodiao.activity.message.AddFriendActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;

public class AddFriendPresenter extends BaseXPresenter<AddFriendActivity> {
    public void searchFriend(String condition){
        activityTrans(getApiService().searchFriend(UserManagerUtils.getUserId(), UserManagerUtils.getToken(),condition,0),getV())
        .subscribe(new HandlerSubscriber<Model<String>>() {
            @Override
            public void handle(Model<String> response) {
                getV().searchResult(response.getContent());
            }

            // Both callbacks forward response.getContent() unchanged, so searchResult gets content
            // from either path and must cope with whatever it holds.
            @Override
            public void special(Model<String> response) {
                getV().searchResult(response.getContent());
            }
        });
    }
}
