/*
 * Fetches the current user's friend list, filtered by "2" as the first PFriendList argument, and
 * hands it to FriendListFragment's followFriends. The request goes through fragmentTrans, as its
 * view is a fragment.
 */
package com.pelvario.diaodiao.presenter.message;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.partner.FriendListFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class PartnerPresenter extends BaseXPresenter<FriendListFragment> {

    public void starFriends() {
        // The empty second and third PFriendList arguments leave those fields blank.
        // BlackListFraPresenter sends the same request with "1" instead of "2".
        fragmentTrans(getApiService().friendList(UserManagerUtils.getUserId(), new PFriendList("2", "", ""), true),

                getV())
                .subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
                    @Override
                    public void handle(Model<List<FriendListEntity>> response) {
                        List<FriendListEntity> friendList = response.getContent();
                        // A null list is skipped, so the fragment keeps its previous entries.
                        if (friendList != null) {
                            getV().followFriends(friendList);
                        }
                    }

                    @Override
                    public void special(Model<List<FriendListEntity>> response) {

                    }
                });
    }
}
