/*
 * Uploads a local image as a single multipart form part named "picture". It passes the returned
 * content string to uploadSuccess, which does nothing unless a subclass overrides it.
 */
package com.pelvario.diaodiao.presenter.other;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.net.HandlerSubscriber;

import io.reactivex.FlowableTransformer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends BaseXPresenter {

    /**
     * 头像修改
     * @param path 本地图片路径
     */
    public void headImgUpload(String path, FlowableTransformer transformer) {
        // The path is not checked here; with OkHttp a file-backed body is read only when the
        // request is written, so a missing file fails at send time.
        File imgFile = new File(path);
        //创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), imgFile);
        //MultipartBody.Part，表单字段名为 picture
        MultipartBody.Part picture = MultipartBody.Part.createFormData("picture", imgFile.getName(), requestFile);
        //执行请求
        MultipartBody.Part[] parts = {picture};
        // The array holds just the one part. The caller's transformer is composed after
        // transScheduler.
        transScheduler(getApiService().newImgUpload(parts)).compose(transformer).subscribe(new HandlerSubscriber<Model<String>>() {

            @Override
            public void handle(Model<String> model) {
                // The response content string is passed on as fp_url.
                uploadSuccess(model.getContent());
            }

            // The special body is empty, so a failed upload never reaches uploadSuccess and shows
            // no message.
            @Override
            public void special(Model<String> model) {

            }
        });
    }

    public void uploadSuccess(String fp_url) {
    }
}
