/*
 * Drives the group conversation screen: it loads group info and the member list, sends collect
 * requests, downloads files to disk, sends group messages and returns red-packet streams to the
 * caller. Most methods pass a request from getApiService() through activityTrans together with the
 * view, then subscribe a HandlerSubscriber whose handle and special callbacks forward results to
 * ConversationActivity or show the server's message as a toast. The class keeps no fields, so
 * calls do not depend on each other's order. The two red-packet methods return their Flowable
 * without subscribing, and download builds its own Retrofit instead of using getApiService().
 */
package com.pelvario.diaodiao.presenter.group;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.model.group.GroupMemberResponse;
import com.pelvario.diaodiao.model.message.PRedPacketInfo;
import com.pelvario.diaodiao.model.message.RedPacketEntity;
import com.pelvario.diaodiao.model.message.SendMessageRequest;
import com.pelvario.diaodiao.net.FileDownLoadObserver;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.net.MainService;
import com.pelvario.diaodiao.request.PCollect;
import com.pelvario.diaodiao.request.PGroupMembers;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConversationPresenter extends BaseXPresenter<ConversationActivity> {

    // 获取群详情
    public void getGroupDetail(String groupId) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                    @Override
                    public void special(Model<GroupInfo> model) {

                    }

                    @Override
                    public void handle(Model<GroupInfo> model) {
                        // The view is updated first. The same GroupInfo's name and icon are then
                        // passed to RongManagerUtils for this groupId, so the Rong-side group
                        // record carries the details just returned.
                        getV().querySuccess(model.getContent());
                        GroupInfo groupInfo = model.getContent();
                        //刷新群组信息
                        RongManagerUtils.refreshRongGroupInfo(groupId, groupInfo.getGroupName(), groupInfo.getUgIcon());
                    }
                });
    }

    // 获取群成员
    public void groupMemberList(String groupId) {
        // The query sends the current user id as a separate argument, with the group id and the
        // strings "1" and "2147483647" (Integer.MAX_VALUE) inside PGroupMembers.
        activityTrans(getApiService()
                .groupMemberList(UserManagerUtils.getUserId(),
                        new PGroupMembers(groupId, String.valueOf(1), String.valueOf(Integer.MAX_VALUE)), true), getV())
                .subscribe(new HandlerSubscriber<Model<GroupMemberResponse>>() {
                    @Override
                    public void special(Model<GroupMemberResponse> model) {

                    }

                    @Override
                    public void handle(Model<GroupMemberResponse> model) {
                        //获取到群成员
                        List<GroupMember> user = model.getContent().getUser();
                        // A missing user list is replaced with an empty ArrayList, so
                        // groupMemberList on the view never receives null.
                        if (null == user) {
                            user = new ArrayList<>();
                        }
                        getV().groupMemberList(user);
                    }
                });
    }

    public void collect(PCollect pCollect) {
        // Both callbacks show the server's message, so the user gets the same kind of feedback on
        // either path.
        activityTrans(getApiService().collect(pCollect, true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    public void download(String url,String name,FileDownLoadObserver<File> downLoadObserver) {
        // A new Retrofit with its own OkHttpClient is built on every call, so this request shares
        // neither the client nor the base URL behind getApiService().
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl("http://api.example/api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The request runs on the io scheduler. The map below runs on the computation scheduler
        // because that is the nearest observeOn above it. downLoadObserver then receives the File,
        // or any error from the request or saveFile, on the main thread.
        retrofit.create(MainService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // saveFile turns the body and the given name into the File that becomes
                        // the single value passed downstream.
                        return downLoadObserver.saveFile(responseBody, name);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downLoadObserver);

    }

    /**
     * Uploads an image and a video as two separate single-part requests, both under the form field
     * "picture" with each file's own name. It then sends one collect request built from both
     * results.
     */
    public void uploadVideoImage(String path,String videoPath,int type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(path));
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        parts[0] = MultipartBody.Part.createFormData("picture", new File(path).getName(), requestBody);
        Flowable<Model<String>> newImgUpload1 = transScheduler(getApiService().newImgUpload(parts));
        RequestBody vbody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(videoPath));
        MultipartBody.Part[] vparts = new MultipartBody.Part[1];
        vparts[0] = MultipartBody.Part.createFormData("picture", new File(videoPath).getName(), vbody);
        Flowable<Model<String>> newImgUpload2 = transScheduler(getApiService().newImgUpload(vparts));
        // zip waits for one result from each upload and pairs them, so collect is only sent once
        // both contents exist. An error from either upload ends the chain before flatMap runs. For
        // example, with type 2 the request becomes PCollect.createVideo(imageContent,
        // videoContent, 2).
        Flowable.zip(newImgUpload1, newImgUpload2, (img, video) -> PCollect.createVideo(img.getContent(), video.getContent(),type)).flatMap(new Function<PCollect, Flowable<Model>>() {
            @Override
            public Flowable<Model> apply(PCollect pCollect) throws Exception {
                return transScheduler(getApiService().collect(pCollect, true));
            }
        }).subscribe(new HandlerSubscriber<Model>() {
            @Override
            public void handle(Model model) {
                ToastUtils.showShort(model.getMessage());
            }

            @Override
            public void special(Model model) {
                ToastUtils.showShort(model.getMessage());
            }
        });
    }

    /**
     * length is not sent to the server. The callback holds it and hands it back to the view
     * together with the uploaded content string.
     */
    public void uploadAudio(String path, int length) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), new File(path));
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        parts[0] = MultipartBody.Part.createFormData("picture", new File(path).getName(), requestBody);
        activityTrans(getApiService().newImgUpload(parts), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void handle(Model<String> model) {
                        getV().uploadAudioSuccess(model.getContent(), length);
                    }

                    @Override
                    public void special(Model<String> model) {
                        ToastUtils.showLong(model.getMessage());
                    }
                });
    }

    /**
     * A text value of true maps to type "0" and false maps to "1". An empty or null message
     * returns before any request is sent, after the request object has already been filled in.
     */
    public void sendMessage(int groupId, String message, boolean text) {
        SendMessageRequest request = new SendMessageRequest();
        request.setGroupId(groupId);
        request.setMessage(message);
        request.setType(text ? "0" : "1");
        if (TextUtils.isEmpty(message)) return;
        activityTrans(getApiService().sendMessage(request, true), getV())
                .subscribe(new HandlerSubscriber<Model<String>>() {
                    @Override
                    public void handle(Model<String> model) {
                        LogUtils.e("");
                    }

                    @Override
                    public void special(Model<String> model) {
                        LogUtils.e("");
                    }
                });
    }

    /**
     * Returns the stream without subscribing to it. The caller must subscribe to receive the
     * RedPacketEntity and handle errors.
     */
    public Flowable<Model<RedPacketEntity>> getRedPacketMessage(PRedPacketInfo info) {
        return activityTrans(getApiService().getRedPacketMessage(info), getV());
    }

    /**
     * The request is built from the current user's id and the given packet id, and subscribing is
     * again left to the caller.
     */
    public Flowable<Model<RedPacketEntity>> grabRedPacket(String id) {
        return activityTrans(getApiService().grabRedPacket(new PRedPacketInfo(UserManagerUtils.getUserId(), id)), getV());
    }

}
