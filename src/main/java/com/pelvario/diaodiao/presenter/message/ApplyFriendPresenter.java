/*
 * Loads the current user's pending friend applications and accepts one by id, reporting each
 * outcome to ApplyFriendListActivity. The list request carries the user id and token, while
 * acceptance wraps the apply id in a PApplyAgree body. After a successful acceptance, the view's
 * acceptApply hook runs.
 */
package com.pelvario.diaodiao.presenter.message;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.message.ApplyFriendListActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.NewFriendEntity;
import com.pelvario.diaodiao.model.group.NewFriendListResponse;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PApplyAgree;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

public class ApplyFriendPresenter extends BaseXPresenter<ApplyFriendListActivity> {
    public void applyFriendList(){
        activityTrans(getApiService().applyFriendList(UserManagerUtils.getUserId(),UserManagerUtils.getToken()),getV())
        .subscribe(new HandlerSubscriber<Model<NewFriendListResponse>>() {
            @Override
            public void handle(Model<NewFriendListResponse> response) {
                List<NewFriendEntity> newFriendEntities = response.getContent().getData();
                // Only a non-null data list reaches the view; with null data the view keeps what
                // it already shows.
                if(newFriendEntities!=null){
                    getV().applyFriendList(newFriendEntities);
                }
            }

            // Nothing is done here, so the view gets no update on this path.
            @Override
            public void special(Model<NewFriendListResponse> response) {

            }
        });
    }

    public void acceptApply(String applyId){
        activityTrans(getApiService().acceptApply(UserManagerUtils.getUserId(),new PApplyAgree(applyId),true),getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model response) {
                        // The server message is toasted on both paths, but only this path notifies
                        // the view.
                        ToastUtils.showShort(response.getMessage());
                        getV().acceptApply();
                    }

                    @Override
                    public void special(Model response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }
}
