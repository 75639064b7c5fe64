/*
 * Backs the comment dialog by deleting comments and loading pages of comments. Both calls are
 * wrapped with the dialog transformer and send the stored user id and token. A deletion does not
 * touch the dialog directly; it posts a sticky DoCommentDialogEvent on the default EventBus, so
 * subscribers registered later still receive it.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.DoCommentDialogEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.CommentListEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.DoCommentDialog;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

public class DoCommentPresenter extends BaseXPresenter<DoCommentDialog> {

    public void delComment(int id){
        Flowable<Model> flowable = dialogTrans(getApiService().delComment(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(),id), getV());

        flowable.subscribe(new HandlerSubscriber<Model>() {

            @Override
            public void handle(Model model) {
                // Nothing is posted on the special path, so listeners hear only about deletions
                // that reached handle.
                EventBus.getDefault().postSticky(new DoCommentDialogEvent());
            }

            @Override
            public void special(Model model) {

            }
        });
    }


    public void getcommentlist(int id,int page,boolean load) {

        // The id and page are sent as strings with a fixed page size of "20"; for example, page 3
        // is sent as "3".
        Flowable<Model<CommentListEntity>> flow = dialogTrans(getApiService().getCommentList(UserManagerUtils.getUserId(),
                id+"",UserManagerUtils.getToken(),page+"","20"), getV());

        flow.subscribe(new HandlerSubscriber<Model<CommentListEntity>>() {
            @Override
            public void handle(Model<CommentListEntity> doListBeanModel) {
                // When load is true the page is appended through addComment; when false,
                // initViewData replaces the dialog's data, as for a first page.
                if (load){
                    getV().addComment(doListBeanModel.getContent());
                }else {
                    getV().initViewData(doListBeanModel.getContent());
                }



            }

            @Override
            public void special(Model<CommentListEntity> doListBeanModel) {
                ToastUtils.showShort(doListBeanModel.getMessage());

            }
        });


    }


}
