/*
 * Supplies contact-card data by calling the app's API and turning the replies into lists of Rong
 * UserInfo. Both methods run the request on the io scheduler and deliver on the Android main
 * thread, so the callback always runs on the UI thread. When the reply goes to special(), the code
 * only shows the server message, and the callback is not invoked from that path.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.IContactCardInfoProvider;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.request.PFriendList;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactCardInfoProvider implements IContactCardInfoProvider {



    @Override
    public void getContactAllInfoProvider(final IContactCardInfoCallback contactInfoCallback) {

        BaseXPresenter.getApiService().friendList(UserManagerUtils.getUserId(), new PFriendList("0", "", ""), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerSubscriber<Model<List<FriendListEntity>>>() {
                    @Override
                    public void handle(Model<List<FriendListEntity>> model) {

                        List<FriendListEntity> friendListEntities = model.getContent();
                        List<UserInfo> userInfos = new ArrayList<>();

                        // Each entry maps id, nickname and head image URL onto a UserInfo; an
                        // empty or null URL is parsed as "", which gives an empty Uri instead of a
                        // null portrait.
                        for (FriendListEntity friendListEntity : friendListEntities) {
                            userInfos.add(new UserInfo(friendListEntity.getId(),friendListEntity.getNickName(),
                                    Uri.parse(TextUtils.isEmpty(friendListEntity.getHeadImgUrl())?"":friendListEntity.getHeadImgUrl())));

                        }

                        contactInfoCallback.getContactCardInfoCallback(userInfos);
                    }

                    @Override
                    public void special(Model<List<FriendListEntity>> model) {
                        // Only the message text is shown here, so a caller waiting on the callback
                        // gets no reply for this request.
                        ToastUtils.showShort(model.getMessage());
                    }
                });


    }

    @Override
    public void getContactAppointedInfoProvider(final  String userId, String userName, String phone, final IContactCardInfoCallback contactInfoCallback) {

        BaseXPresenter.getApiService().userDoInfo(UserManagerUtils.getUserId(),UserManagerUtils.getToken(),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HandlerSubscriber<Model<UserDoInfoEntity>>() {
                    @Override
                    public void handle(Model<UserDoInfoEntity> model) {

                        List<UserInfo> userInfos = new ArrayList<>();
                        UserDoInfoEntity userDoInfoEntity = model.getContent();
                        // The requested userId is written into the entity first, so the UserInfo
                        // id always equals the id that was asked for, whatever uid the server
                        // sent.
                        userDoInfoEntity.setUid(userId);
                        // As in the friend-list path, an empty head image URL is parsed as an
                        // empty Uri.
                        userInfos.add(new UserInfo(userDoInfoEntity.getUid(),userDoInfoEntity.getNickName(), Uri.parse(TextUtils.isEmpty(userDoInfoEntity.getHeadImgUrl())?"":userDoInfoEntity.getHeadImgUrl())));
                        contactInfoCallback.getContactCardInfoCallback(userInfos);
                    }

                    @Override
                    public void special(Model<UserDoInfoEntity> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
}
