/*
 * Loads blacklisted friends for BlackListFragment by calling the same friend-list endpoint as
 * PartnerPresenter, with "1" as the first PFriendList argument. The list goes to refreshData
 * without a null check, so the fragment must accept a null list. The special path leaves the
 * fragment unchanged.
 */
package com.pelvario.diaodiao.presenter.mine;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.partner.BlackListFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class BlackListFraPresenter extends BaseXPresenter<BlackListFragment> {

    public void blackFriends() {
        fragmentTrans(getApiService().friendList(UserManagerUtils.getUserId(), new PFriendList("1", "", ""), true), getV())
                .subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
                    @Override
                    public void handle(Model<List<FriendListEntity>> response) {
                        List<FriendListEntity> friendData = response.getContent();
                        getV().refreshData(friendData);
                    }

                    @Override
                    public void special(Model<List<FriendListEntity>> response) {

                    }


                });
    }
}
