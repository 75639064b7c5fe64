/*
 * Runs the identity-verification screen's network calls and feeds the results back to its
 * AuthActivity view. realAuth submits the form, and when its handle path fires it chains into
 * getUserInfo. getUserInfo stores the fresh profile on the App context and only then calls
 * authSuccess, so the view is told of success only after the profile refresh. headImgUpload posts
 * one image file as multipart form data and hands the returned string to the view.
 */
package com.pelvario.diaodiao.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.mine.AuthActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserInfo;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PRealAuth;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthPresenter extends BaseXPresenter<AuthActivity> {

    public void realAuth(String name, String cardId, String bankCard, String phone) {

        // PRealAuth.create packs the four arguments, in the order they are received, into a single
        // request body.
        Flowable<Model> flow = getApiService().realAuth(PRealAuth.create(name, cardId, bankCard, phone));
        activityTrans(flow, getV()).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                // Success does not update the view here; the follow-up profile fetch is what
                // reaches authSuccess.
                getUserInfo();
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    public void getUserInfo() {

        Flowable<Model<UserInfo>> flow = getApiService().getUserInfo();
        activityTrans(flow, getV()).subscribe(new HandlerSubscriber<Model<UserInfo>>() {
            @Override
            public void handle(Model<UserInfo> model) {
                UserInfo userInfo = model.getContent();
                // A null content leaves the stored user info as it was, but authSuccess is still
                // called below.
                if (userInfo != null) {
                    App.getContext().setUserInfo(userInfo);
                }
                getV().authSuccess();
            }

            @Override
            public void special(Model<UserInfo> model) {

            }
        });
    }

    public void headImgUpload(String filePath, FlowableTransformer trans) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The form field is named "picture" and carries the file's own name, so the server
        // receives the local file name.
        MultipartBody.Part[] parts = {MultipartBody.Part.createFormData("picture", file.getName(), requestBody)};

        Flowable<Model<String>> flow = getApiService().newImgUpload(parts);
        // Unlike the other calls, the lifecycle transformer comes from the caller and is applied
        // after transScheduler.
        transScheduler(flow).compose(trans).subscribe(new HandlerSubscriber<Model<String>>() {
            @Override
            public void handle(Model<String> model) {
                getV().uploadSuccess(model.getContent());
            }

            @Override
            public void special(Model<String> model) {

            }
        });
    }
}
