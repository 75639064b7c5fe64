/*
 * Drives a group's settings screen. Four switch methods each send one boolean flag plus the group
 * id to a different endpoint and toast a fixed success message; getGroupDetail loads the group's
 * info into the view; download fetches a file and saves it. The settings and detail calls go
 * through getApiService and activityTrans tied to GroupManagerActivity, while download builds its
 * own Retrofit client and reports to the caller's FileDownLoadObserver instead of the view. The
 * calls share no state and need no particular order.
 */
package com.pelvario.diaodiao.presenter.group;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.group.GroupManagerActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.net.FileDownLoadObserver;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.net.MainService;
import com.pelvario.diaodiao.request.PGroupGag;
import com.pelvario.diaodiao.request.PGroupInvite;
import com.pelvario.diaodiao.request.PGroupPrivate;
import com.pelvario.diaodiao.request.PGroupScreenNotify;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GroupManagerPresenter extends BaseXPresenter<GroupManagerActivity> {

    /**
     * The on flag goes into PGroupGag for groupGagAll. The toast shows only on handle, and the
     * empty special means any other response is silent; the view is not called in either case.
     */
    public void setNoChat(boolean on, String groupId) {
        activityTrans(
            getApiService().groupGagAll(new PGroupGag(groupId, on), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model model) {
                ToastUtils.showShort("设置成功");
            }

            @Override public void special(Model model) {

            }
        });
    }

    /**
     * Same shape as setNoChat, with isPrivate sent through PGroupPrivate to setPrivate.
     */
    public void setPrivate(boolean isPrivate, String groupId) {
        activityTrans(getApiService().setPrivate(new PGroupPrivate(groupId, isPrivate), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model model) {
                ToastUtils.showShort("设置成功");
            }

            @Override public void special(Model model) {

            }
        });
    }

    /**
     * Same shape as setNoChat, with screen sent through PGroupScreenNotify to setScreenNotify.
     */
    public void setScreenNotify(boolean screen, String groupId) {
        activityTrans(getApiService().setScreenNotify(new PGroupScreenNotify(groupId, screen), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model model) {
                ToastUtils.showShort("设置成功");
            }

            @Override public void special(Model model) {

            }
        });
    }

    /**
     * Same shape as setNoChat, with master sent through PGroupInvite to groupInvite.
     */
    public void setMasterInvite(boolean master, String groupId) {
        activityTrans(getApiService().groupInvite(new PGroupInvite(groupId, master), true), getV())
        .subscribe(new HandlerSubscriber<Model>() {
            @Override public void handle(Model model) {
                ToastUtils.showShort("设置成功");
            }

            @Override public void special(Model model) {

            }
        });
    }

    /**
     * Each call builds a fresh Retrofit over a default OkHttpClient, so nothing configured on the
     * service behind getApiService applies here. Retrofit.Builder requires a base URL, and the url
     * argument is handed to MainService.download.
     */
    public void download(String url, String filePath, FileDownLoadObserver<File> callBack) {
        Retrofit retrofit = new Retrofit.Builder()
            .client(new OkHttpClient())
            .baseUrl("http://api.example/api/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        // The request is subscribed on io. The map runs on the computation scheduler, which is the
        // last observeOn before it, and there callBack.saveFile writes the body to filePath and
        // returns a File. That File is delivered on the main thread to the same callBack, which
        // acts as both file writer and subscriber.
        retrofit.create(MainService.class).download(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .observeOn(Schedulers.computation()) // 用于计算任务
            .map(responseBody ->
                callBack.saveFile(responseBody, filePath))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callBack);
    }

    /**
     * Sends the group id together with the current user id from UserManagerUtils. The content is
     * passed to querySuccess with no null check, so the view can receive null.
     */
    public void getGroupDetail(String groupId) {
        activityTrans(getApiService().queryGroupInfo(new PQueryGroupInfo(groupId, UserManagerUtils.getUserId()), true), getV())
            .subscribe(new HandlerSubscriber<Model<GroupInfo>>() {
                @Override
                public void handle(Model<GroupInfo> groupInfoModel) {
                    getV().querySuccess(groupInfoModel.getContent());
                }

                @Override
                public void special(Model<GroupInfo> groupInfoModel) {

                }
            });
    }
}
