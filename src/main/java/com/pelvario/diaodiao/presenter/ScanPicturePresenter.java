/*
 * Wraps three calls whose results go straight to a HandlerSubscriber supplied by the caller rather
 * than to a bound view, so the caller owns all result handling. Each request runs on the io
 * scheduler and its result is delivered on the Android main thread. No lifecycle transformer is
 * applied here.
 */
package com.pelvario.diaodiao.presenter;

import android.support.v4.app.FragmentActivity;

import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PGroupAdminAddMember;
import com.pelvario.diaodiao.request.PQueryGroupInfo;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanPicturePresenter extends BaseXPresenter {
    public void searchFriend(String keyword, FragmentActivity activity, HandlerSubscriber subscriber) {
        // 筛选参数固定为 1
        getApiService().searchFriend(UserManagerUtils.getUserId(),UserManagerUtils.getToken(),keyword,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    public void searchGroup(String userid, String token, FragmentActivity activity, HandlerSubscriber subscriber) {
        // The user id and token come from the arguments here, not from UserManagerUtils as in
        // searchFriend. The trailing true is passed to queryGroupInfo unchanged.
        getApiService().queryGroupInfo(new PQueryGroupInfo(userid,token), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    public void addMemberAgain(String phone,String token,String phone_type, FragmentActivity activity, HandlerSubscriber subscriber) {
        // PGroupAdminAddMember is built from the three string arguments in the order they are
        // received.
        getApiService().addMemberAgain(new PGroupAdminAddMember(phone,token,phone_type), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }
}
