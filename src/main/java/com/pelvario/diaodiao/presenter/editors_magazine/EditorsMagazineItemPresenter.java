/*
 * Backs an editor fragment that saves one magazine page and uploads its media. saveMagDetail sends
 * the title, content and cover for a magazine id and returns the saved entity. uploadImage sends a
 * single picture. uploadVideo builds a cover from the video's thumbnail and sends the cover and
 * the video together in one request to the app server. Every request goes through fragmentTrans
 * with the fragment, and each method shows a progress dialog before the request and dismisses it
 * in every callback.
 */
package com.pelvario.diaodiao.presenter.editors_magazine;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.fragments.editors_magazine.EditorsMagazineItemFragment;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.SavemagdEntity;
import com.pelvario.diaodiao.model.VideoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.utils.VideoUtils;
import com.pelvario.diaodiao.view.SweetAlert.SweetAlertDialog;
import com.pelvario.diaodiao.view.SweetAlert.SweetAlertDialogUtils;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditorsMagazineItemPresenter extends BaseXPresenter<EditorsMagazineItemFragment> {

    public void saveMagDetail(String magId, String title, String content, String cover) {
        // The loading dialog is shown here and dismissed in handle, special and onFail.
        ILoadingDialog.newInstance().show(getV().getFragmentManager());
        fragmentTrans(getApiService().saveMagDetail(UserManagerUtils.getUserId(),
                UserManagerUtils.getToken(), magId, title, content, cover), getV())
                .subscribe(
                        new HandlerSubscriber<Model<SavemagdEntity>>() {
                            @Override
                            public void handle(Model<SavemagdEntity> data) {
                                ILoadingDialog.newInstance().dismiss();
                                // The dialog is dismissed before the view is told, and a fixed
                                // success toast follows.
                                getV().saveSuccess(data.getContent());
                                ToastUtils.showLong("保存成功");
                            }

                            @Override
                            public void special(Model<SavemagdEntity> model) {
                                ILoadingDialog.newInstance().dismiss();
                                ToastUtils.showShort(model.getMessage());
                            }

                            @Override
                            protected void onFail(NetError error) {
                                super.onFail(error);
                                ILoadingDialog.newInstance().dismiss();
                            }


                        }
                );
    }

    /**
     * 上传图片
     */
    public void uploadImage(String imagePath) {
        // The loading dialog is a local that the callbacks capture, so each of the three callbacks
        // dismisses it itself.
        SweetAlertDialog pDialog = SweetAlertDialogUtils.getLoading(getV().getContext(), "图片上传中");
        pDialog.show();
        File f = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), f);

        final MultipartBody.Part[] partss = new MultipartBody.Part[]{MultipartBody.Part.createFormData("picture", f.getName(), requestBody)};
        fragmentTrans(getApiService().imgUpload(partss), getV()).subscribe(new HandlerSubscriber<Model<String>>() {

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                pDialog.dismiss();
                // onFail shows a fixed network-failure toast instead of a server message, because
                // no response model exists on this path.
                ToastUtils.showShort("网络请求失败");
            }

            @Override
            public void handle(Model<String> data) {
                // Content is passed as one string without splitting, unlike the publish presenters
                // that split on commas.
                getV().uploadImageSuccess(data.getContent());
                pDialog.dismiss();
            }


            @Override
            public void special(Model<String> model) {
                pDialog.dismiss();
                ToastUtils.showLong(model.getMessage());
            }

        });
    }

    /**
     * 上传视频
     */
    public void uploadVideo(String videoPath) {
        SweetAlertDialog pDialog = SweetAlertDialogUtils.getLoading(getV().getContext(), "视频上传中");
        pDialog.show();
        // The thumbnail is written to a file with the user id and attached as the picture part, so
        // the server gets a cover along with the video.
        Bitmap bitmap = VideoUtils.getVideoThumb(videoPath);
        String imagePath = VideoUtils.bitmap2File(bitmap, UserManagerUtils.getUserId());
        File imageF = new File(imagePath);
        RequestBody requestImage = RequestBody.create(MediaType.parse("application/otcet-stream"), imageF);
        final MultipartBody.Part picPart = MultipartBody.Part.createFormData("picture", imageF.getName(), requestImage);
        File f = new File(videoPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), f);
        final MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", f.getName(), requestBody);
        // Unlike PublishDoCirclePresenter, which sends the video to Qiniu, this sends both parts
        // with the token in one multipart call to the app server, which returns a VideoEntity.
        fragmentTrans(getApiService().uploadVideo(UserManagerUtils.getToken(), videoPart, picPart), getV()).subscribe(new HandlerSubscriber<Model<VideoEntity>>() {

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                pDialog.dismiss();
                ToastUtils.showShort("网络请求失败");
            }

            @Override
            public void handle(Model<VideoEntity> data) {
                pDialog.dismiss();
                getV().uploadVideoSuccess(data.getContent());
            }


            @Override
            public void special(Model<VideoEntity> model) {
                ToastUtils.showShort(model.getMessage());
                pDialog.dismiss();
            }

        });
    }


}
