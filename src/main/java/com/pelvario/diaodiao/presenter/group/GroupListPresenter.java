/*
 * Fetches the group list for a GroupListActivity and hands it to that activity. groupList sends
 * one request through getApiService, wraps it with activityTrans bound to the view, and on the
 * handle callback passes the content list to getV().groupList when that list is not null.
 */
package com.pelvario.diaodiao.presenter.group;

import com.pelvario.diaodiao.activity.group.GroupListActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupList;

import java.util.List;

public class GroupListPresenter extends BaseXPresenter<GroupListActivity> {

    public void groupList() {
        // String.valueOf turns 1 and Integer.MAX_VALUE into "1" and "2147483647" before they go
        // into PGroupList.
        activityTrans(getApiService().groupList(new PGroupList(String.valueOf(1),
                String.valueOf(Integer.MAX_VALUE)), true), getV())
        .subscribe(new HandlerSubscriber<Model<List<GroupEntity>>>() {
            @Override public void handle(Model<List<GroupEntity>> model) {
                List<GroupEntity> contents = model.getContent();
                // A null content leaves the view untouched, so the activity keeps what it showed
                // before; special is empty, so that outcome gives no feedback either.
                if (contents != null) {
                    getV().groupList(contents);
                }
            }

            @Override public void special(Model<List<GroupEntity>> model) {

            }
        });
    }
}
