/*
 * Backs the feedback screen: it requests an upload token, uploads images in one multipart request,
 * and submits the feedback text with contact details and a JSON string. Each call goes through
 * activityTrans with FeedbackActivity and a HandlerSubscriber. Results go to publishSuccess and
 * uploadSuccess on the view. The loading dialog is closed through
 * ILoadingDialog.newInstance().dismiss() on the paths that call it.
 */
package com.pelvario.diaodiao.presenter.group;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.FeedbackActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.PFeedback;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog;

import okhttp3.MultipartBody;

public class FeedbackPresenter extends BaseXPresenter<FeedbackActivity> {
    // 七牛上传凭证
    public void getQiNiuUpToken(String list){
        // The token request uses the user's token from UserManagerUtils. Only the special path
        // does anything, and it closes the loading dialog.
        activityTrans(getApiService().getUpToken(UserManagerUtils.getToken()),getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {

                    }

                    @Override
                    public void special(Model model) {
                        ILoadingDialog.newInstance().dismiss();
                    }
                });
    }

    // 提交反馈
    public void submittingFeedback(boolean isSoul,String problem,String contact,String jsonArray) {
        // PFeedback.create builds the body from the four arguments in order. onFail and special
        // both close the loading dialog, while handle only calls publishSuccess.
        activityTrans(getApiService().submittingFeedback(PFeedback.create(isSoul,problem,contact,jsonArray)), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        ILoadingDialog.newInstance().dismiss();
                    }

                    @Override
                    public void handle(Model model) {
                        getV().publishSuccess();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        ILoadingDialog.newInstance().dismiss();
                    }
                });
    }

    // 多文件图片上传
    public void uploadMultiGraph(MultipartBody.Part[] parts) {
        // The parts are uploaded in a single request. On success the returned content goes to the
        // view. A special response shows a toast and dismisses the loading dialog.
        activityTrans(getApiService()
                .imgUpload(parts), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    // A network failure also closes the loading dialog, after the base class's own
                    // failure handling has run in super.onFail.
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        ILoadingDialog.newInstance().dismiss();
                    }

                    @Override
                    public void handle(Model<String> model) {
                        // The view receives the uploaded content string before the dialog is
                        // closed.
                        getV().uploadSuccess(model.getContent());
                        ILoadingDialog.newInstance().dismiss();
                    }

                    @Override
                    public void special(Model<String> model) {
                        ToastUtils.showShort(model.getMessage());
                        ILoadingDialog.newInstance().dismiss();
                    }
                });
    }

}
