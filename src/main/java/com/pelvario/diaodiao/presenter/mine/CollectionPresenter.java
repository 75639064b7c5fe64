/*
 * Pages through collections and deletes one after confirmation, both for BaseCollectionsActivity
 * through ICollectionPresenter. collections requests pages of 20 and calls loadFinish in handle
 * and special, but not in onFail. deleteCollection shows a warning dialog, closes the swipe menu
 * on confirm, turns the same dialog into a progress one, and sends the delete.
 */
package com.pelvario.diaodiao.presenter.mine;

import android.content.Context;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.mine.BaseCollectionsActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.CollectDeleteEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PCollectList;
import com.pelvario.diaodiao.request.PDelCollect;
import com.pelvario.diaodiao.view.SweetAlert.SweetAlertDialog;
import com.pelvario.diaodiao.view.custom.SwipeMenuLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionPresenter extends BaseXPresenter<BaseCollectionsActivity> implements ICollectionPresenter<BaseCollectionsActivity> {

    @Override
    public void collections(String collectType, int page, String display) {
        // page and the fixed page size 20 are sent as strings, while collectType and display pass
        // through unchanged.
        activityTrans(getApiService().collections(new PCollectList(collectType, String.valueOf(page), String.valueOf(20), display), true)
                , getV())
                .subscribe(new HandlerSubscriber<Model<List<Collection>>>() {
                    @Override
                    public void handle(Model<List<Collection>> response) {
                        // collection receives the list before loadFinish, so the data is in place
                        // when the view finishes loading.
                        getV().collection(response.getContent());
                        getV().loadFinish();
                    }

                    @Override
                    public void special(Model<List<Collection>> response) {
                        getV().loadFinish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only the base failure handling runs here; loadFinish is not called on
                        // this path.
                        super.onFail(error);

                    }
                });
    }

    /**
     * The Context is needed to build the dialog, and the SwipeMenuLayout is passed in so the row's
     * menu can be closed once the delete is confirmed.
     */
    public void deleteCollection(Context context, int id, SwipeMenuLayout menu) {
        // alert type 3: warning dialog
        SweetAlertDialog pDialog = new SweetAlertDialog(context, 3);
        pDialog.setTitleText("确定删除收藏吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(sweetAlertDialog -> {
                    // Cancel only dismisses the dialog; no request is sent and the swipe menu
                    // stays as it is.
                    sweetAlertDialog.cancel();
                }).setConfirmClickListener(sweetAlertDialog -> {
            // The menu closes before the request is sent, whatever its outcome.
            menu.quickClose();
            // alert type 5: progress dialog
            sweetAlertDialog.setTitleText("Loading").showCancelButton(false).changeAlertType(5);
            // The same dialog then shows progress and is cancelled on success, special responses
            // and failure.
            activityTrans(getApiService().deleteCollection(new PDelCollect(String.valueOf(id)), true)
                    , getV()).subscribe(new HandlerSubscriber<Model>() {
                @Override
                public void handle(Model response) {
                    sweetAlertDialog.cancel();
                    ToastUtils.showShort(response.getMessage());
                    // The list is not changed here; other screens learn of the delete through the
                    // sticky CollectDeleteEvent, including subscribers that register later.
                    EventBus.getDefault().postSticky(new CollectDeleteEvent());
                }

                @Override
                public void special(Model response) {
                    sweetAlertDialog.cancel();
                    ToastUtils.showShort(response.getMessage());
                }

                @Override
                protected void onFail(NetError error) {
                    // The dialog is cancelled before super.onFail, so the progress dialog is gone
                    // before the base handling runs.
                    sweetAlertDialog.cancel();
                    super.onFail(error);
                }
            });
        }).show();

    }
}
