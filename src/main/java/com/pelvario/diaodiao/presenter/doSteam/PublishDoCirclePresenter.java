/*
 * Drives publishing a post with text, images or a video. For video, getQiNiuUpToken fetches an
 * upload token and its handle passes it to uploadVideo. uploadVideo first uploads a cover image
 * made from the video to the app server, and only after that sends the video file to Qiniu through
 * App.uploadManager, so the order is token, then cover, then video. Images go through
 * uploadMultiGraph instead, and both paths report to the view's uploadSuccess with a flag that
 * tells them apart. submittingTheDoCircle sends the final text together with the uploaded image
 * and video references, and every onFail and special callback here dismisses the shared
 * ILoadingDialog.
 */
package com.pelvario.diaodiao.presenter.doSteam;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.storage.UploadOptions;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.activity.editors_magazine.PublishContentActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.VideoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.utils.VideoUtils;
import com.pelvario.diaodiao.view.dialog.ILoadingDialog;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

public class PublishDoCirclePresenter extends BaseXPresenter<PublishContentActivity> {


    /**
     * 获取七牛token
     */
    public void getQiNiuUpToken(String urlVideo) {
        activityTrans(getApiService().getUpToken(UserManagerUtils.getToken()), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        ILoadingDialog.newInstance().dismiss();
                    }

                    @Override
                    public void handle(Model model) {
                        // The token is the string form of the model's content and goes straight to
                        // uploadVideo, which runs the rest of the video upload.
                        uploadVideo(urlVideo, model.getContent().toString());
                    }

                    @Override
                    public void special(Model model) {
                        ILoadingDialog.newInstance().dismiss();
                    }
                });
    }

    /**
     * 提交发布内容
     */
    public void submittingTheDoCircle(String artCon, String artImgPre, String artVideoPre, String topic, String location) {
        activityTrans(getApiService().
                submittingTheDoCircle(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), artCon, artImgPre,
                        artVideoPre, topic, location), getV()).subscribe(new HandlerSubscriber<Model>() {

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                ILoadingDialog.newInstance().dismiss();
            }

            @Override
            public void handle(Model data) {
                // Only the view is notified here; the loading dialog is dismissed in special and
                // onFail but not in this callback.
                getV().publishSuccess();
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
                ILoadingDialog.newInstance().dismiss();
            }
        });
    }

    /**
     * 视频封面上传至服务器，视频上传至七牛
     */
    public void uploadVideo(String urlVideo, final String uptoken) {
        // The cover comes from the video's thumbnail and is written to a file through VideoUtils
        // with the user id. This lets it be sent as an ordinary multipart picture before the video
        // itself.
        Bitmap bitmap = VideoUtils.getVideoThumb(urlVideo);
        String imagePath = VideoUtils.bitmap2File(bitmap,UserManagerUtils.getUserId());
        File f = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), f);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("picture", f.getName(), requestBody);
        activityTrans(getApiService().imgUpload(new MultipartBody.Part[]{part}), getV()).subscribe(new HandlerSubscriber<Model<String>>() {

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                ILoadingDialog.newInstance().dismiss();
            }

            @Override
            public void handle(final Model<String> data) {  // 视频封面上传完成
                // The video goes to Qiniu only after the cover upload's handle runs, so a failed
                // cover upload stops the whole chain. The key argument is null, so the stored name
                // is read back from the response JSON. UploadOptions sets the mime type to
                // video/mp4 and turns on CRC checking.
                App.uploadManager.put(new File(urlVideo), null, uptoken,
                        (key, info, res) -> {
                            if (info.isOK()) {
                                try {
                                    VideoEntity ventity = new VideoEntity();
                                    // The server returns cover URLs as one comma-separated string;
                                    // for example "a.jpg,b.jpg" becomes the list [a.jpg, b.jpg].
                                    ventity.setPictureUrl(Arrays.asList(data.getContent().split(",")));
                                    ventity.setVideoUrl(res.getString("key"));
                                    // Passing null images and true marks this as the video result,
                                    // while uploadMultiGraph passes an array, false and null. On
                                    // this success path the loading dialog is not dismissed here.
                                    getV().uploadSuccess(null, true, ventity);
                                } catch (JSONException e) {
                                    // A response without a "key" field throws JSONException, and
                                    // only then is the dialog dismissed on this path.
                                    ILoadingDialog.newInstance().dismiss();
                                    e.printStackTrace();
                                }
                            } else { // 视频上传失败
                                ILoadingDialog.newInstance().dismiss();
                            }

                        }, new UploadOptions(null, "video/mp4", true, null, null));
            }

            @Override
            public void special(Model<String> model) {
                ToastUtils.showShort(model.getMessage());
                ILoadingDialog.newInstance().dismiss();
            }
        });
    }

    /**
     * Uploads a caller-built array of picture parts in one request and returns the stored URLs to
     * the view.
     */
    public void uploadMultiGraph(MultipartBody.Part[] partss) {
        activityTrans(getApiService().imgUpload(partss), getV()).subscribe(new HandlerSubscriber<Model<String>>() {

            @Override
            protected void onFail(NetError error) {
                super.onFail(error);
                ILoadingDialog.newInstance().dismiss();
            }

            @Override
            public void handle(Model<String> data) {
                // Content is split on commas, so three images returning "x,y,z" reach the view as
                // a three-element array; false and null mark this as the image result.
                getV().uploadSuccess(data.getContent().split(","), false, null);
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
