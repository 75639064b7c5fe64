/*
 * Runs background requests for the home screen: syncing group details into the Rong IM cache,
 * passing on pending friend applications and fetching the newest app version. The three methods
 * are independent, and each goes through activityTrans with the home view. Each acts only in its
 * handle callback; the group and friend-application special callbacks are empty.
 */
package com.pelvario.diaodiao.presenter.home;

import android.util.Log;

import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.VersionResponse;
import com.pelvario.diaodiao.model.group.GroupEntity;
import com.pelvario.diaodiao.model.group.NewFriendListResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupList;
import com.pelvario.diaodiao.request.VersionRequest;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.StateUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Observable;

import java.util.List;

public class HomePresenter extends BaseXPresenter<HomeActivity> {


    public void groupList() {
        // Page "1" with a size of Integer.MAX_VALUE ("2147483647") asks for every group in a
        // single page, so no paging loop is needed.
        activityTrans(getApiService().groupList(new PGroupList(String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true), getV())
                .subscribe(new HandlerSubscriber<Model<List<GroupEntity>>>() {
                    @Override
                    public void handle(Model<List<GroupEntity>> response) {
                        List<GroupEntity> content = response.getContent();
                        // A null list is skipped; otherwise each group's id, name and icon are
                        // pushed to RongManagerUtils one group at a time.
                        if (content != null) {
                            Observable.fromIterable(content).forEach(groupEntity -> RongManagerUtils.refreshRongGroupInfo(groupEntity.getGroupId(), groupEntity.getGroupName(), groupEntity.getIcon()));
                        }
                    }

                    @Override
                    public void special(Model<List<GroupEntity>> response) {

                    }
                });
    }

    public void applyFriendList() {
        activityTrans(getApiService().applyFriendList(UserManagerUtils.getUserId(), UserManagerUtils.getToken()), getV())
                .subscribe(new HandlerSubscriber<Model<NewFriendListResponse>>() {
                    @Override
                    public void handle(Model<NewFriendListResponse> response) {
                        // The raw application data is handed to StateUtils.calculateApplyCount; no
                        // counting happens in this presenter.
                        StateUtils.calculateApplyCount(response.getContent().getData());
                    }

                    @Override
                    public void special(Model<NewFriendListResponse> response) {

                    }
                });
    }


    public void getNewestAppVersion() {
        final VersionRequest request = new VersionRequest();
        // The system field is a fixed code string sent with every version check.
        request.system = "2";
        activityTrans(getApiService().getNewestAppVersion(request), getV())
                .subscribe(new HandlerSubscriber<Model<VersionResponse>>() {
                    @Override
                    public void handle(Model<VersionResponse> response) {
                        // The VersionResponse is passed to the view unchanged; no comparison with
                        // the installed version happens here.
                        getV().versionSuccess(response.getContent());
                    }

                    @Override
                    public void special(Model<VersionResponse> response) {
                        Log.e("", "");
                    }
                });
    }
}
