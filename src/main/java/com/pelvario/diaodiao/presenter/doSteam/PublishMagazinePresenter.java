/*
 * Publishes a magazine from the editor. uploadMultiGraph uploads a single cover file and hands the
 * returned URLs to the view. publishMagzine sends the name, description and image, and reports the
 * outcome by reconfiguring a SweetAlertDialog supplied by the caller rather than by showing
 * toasts. Neither subscriber overrides onFail, so network failures go to HandlerSubscriber's own
 * handling and nothing here changes the passed dialogs in that case.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import cn.droidlover.xdroidmvp.router.Router;

import com.pelvario.diaodiao.activity.editors_magazine.PublishMagazineActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.event.EditorMagazineEvent;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.SweetAlert.SweetAlertDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PublishMagazinePresenter extends BaseXPresenter<PublishMagazineActivity> {
    /**
     * 发布带编辑器的期刊
     */
    public void publishMagzine(String magName, String magAbout, String magImg, final SweetAlertDialog dialog) {
        activityTrans(
                getApiService().publishMag(UserManagerUtils.getUserId(),
                        UserManagerUtils.getToken(), magName, magAbout, magImg),
                getV()).subscribe(new HandlerSubscriber<Model>() {

            @Override
            public void handle(Model data) {
                // The event, marked out, is posted only when the user confirms, right after
                // Router.pop leaves the view.
                EditorMagazineEvent event = new EditorMagazineEvent();
                event.setOut(true);
                dialog.setTitleText("发布成功")
                        .setConfirmText("确定")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            Router.pop(getV());
                            EventBus.getDefault().post(event);
                        })
                        .changeAlertType(2);
            }

            @Override
            public void special(Model model) {
                // Clearing the confirm listener means confirm no longer pops the view; the dialog
                // shows the server message and switches to alert type 1.
                dialog.setContentText(model.getMessage())
                        .setConfirmText("确定")
                        .setConfirmClickListener(null)
                        .changeAlertType(1);
            }
        });
    }

    /**
     * 发布期刊前上传封面
     */
    public void uploadMultiGraph(String path, SweetAlertDialog pDialog) {
        File f = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), f);
        // One file becomes a one-element part array under the picture field, the same form
        // imgUpload takes elsewhere.
        final MultipartBody.Part[] partss = new MultipartBody.Part[]{MultipartBody.Part.createFormData("picture", f.getName(), requestBody)};
        activityTrans(getApiService().imgUpload(partss), getV()).subscribe(new HandlerSubscriber<Model<String>>() {

            @Override
            public void handle(Model<String> data) {
                // Comma-separated content becomes an array, so "c.jpg" arrives as a one-element
                // array.
                getV().uploadSuccess(data.getContent().split(","));
            }


            @Override
            public void special(Model<String> model) {
                pDialog.setTitleText(model.getMessage())
                        .setConfirmText("OK")
                        .setConfirmClickListener(null).changeAlertType(1);
            }
        });
    }
}
