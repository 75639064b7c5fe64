/*
 * Loads the current user's friend list, filtered by a search string, and passes the list to
 * getFriendList. That hook is empty here, so nothing happens to the result unless a subclass
 * overrides it. There is no view type; scheduling comes from transScheduler plus a transformer
 * supplied by the caller.
 */
package com.pelvario.diaodiao.presenter.other;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.FlowableTransformer;

import java.util.List;

public class FriendPresenter extends BaseXPresenter {

    public void friendList(FlowableTransformer transformer, String search) {
        // Only search varies; the first field is always "0" and the third empty.
        // compose(transformer) runs after transScheduler, so the caller's transformer wraps the
        // already scheduled stream.
        transScheduler(getApiService().friendList(UserManagerUtils.getUserId(), new PFriendList("0", search, ""), true)).
                compose(transformer).subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
            @Override
            public void handle(Model<List<FriendListEntity>> model) {
                List<FriendListEntity> dialogEntityList = model.getContent();
                getFriendList(dialogEntityList);
            }

            @Override
            public void special(Model<List<FriendListEntity>> model) {

            }
        });
    }

    /**
     * Empty hook: the fetched list is dropped unless a subclass overrides this method.
     */
    public void getFriendList(List<FriendListEntity> friendList) {

    }
}
