/*
 * Deletes one collection item from its detail screen and closes the screen on success. The int id
 * is turned into a string for PDelCollect. On success the server message is toasted and a sticky
 * CollectDeleteEvent is posted, which subscribers registering later still receive. RESULT_OK is
 * set before finish, so the calling screen's result callback sees success.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.CollectionDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.CollectDeleteEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PDelCollect;

import org.greenrobot.eventbus.EventBus;

public class CollectionDetailPresenter extends BaseXPresenter<CollectionDetailActivity> {
    public void deleteCollection(int id) {
        activityTrans(getApiService().deleteCollection(new PDelCollect(String.valueOf(id)), true)
                , getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model response) {
                ToastUtils.showShort(response.getMessage());
                EventBus.getDefault().postSticky(new CollectDeleteEvent());
                getV().setResult(Activity.RESULT_OK);
                getV().finish();
            }

            @Override
            public void special(Model response) {
                // On this path the screen stays open and no event is posted.
                ToastUtils.showShort(response.getMessage());
            }
        });
    }
}
