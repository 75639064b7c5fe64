/*
 * Posts a reply comment from a ReplyDialog and wraps the request with dialogTrans, because the
 * view is a dialog rather than an activity or fragment.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.ReplyDialog;

public class ReplyPresenter extends BaseXPresenter<ReplyDialog> {

    public void addcomment(String comnet, String artId, String commId) {
        // The comment text is sent with artId and commId, and the user id and token come from
        // UserManagerUtils. Success calls the dialog's sendSuccess, while special only shows the
        // message as a toast.
        dialogTrans(getApiService().addcomment(UserManagerUtils.getUserId()
                , UserManagerUtils.getToken(), comnet, artId, commId), getV()).subscribe(new HandlerSubscriber<Model>() {

                    @Override
                    public void handle(Model data) {
                        getV().sendSuccess();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }

                }
        );
    }

}
