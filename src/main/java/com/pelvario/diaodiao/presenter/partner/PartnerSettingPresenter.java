/*
 * Backs the partner detail screen: removing a friend, sending a friend request, loading the
 * friend's profile and setting or clearing the star flag, each as one request wrapped by
 * activityTrans for the attached PartnerDetailActivity. Friend removal and star changes post a
 * JPushExtraEntity with the friend id on the default EventBus. After a star change succeeds,
 * userDoInfo is called again so the view is refreshed from the server; that chain is the only
 * place one method here calls another. Unlike the conversation settings presenter, userDoInfo here
 * passes the entity straight to the view without updating Rong info.
 */
package com.pelvario.diaodiao.presenter.partner;

import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.receiver.JPushExtraEntity;
import com.pelvario.diaodiao.request.PAddFriend;
import com.pelvario.diaodiao.request.PDelPartner;
import com.pelvario.diaodiao.request.PSettingStar;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class PartnerSettingPresenter extends BaseXPresenter<PartnerDetailActivity> {

    //删除钓友
    public void removeFriend(final String friend_id) {
        activityTrans(getApiService().removeFriend(UserManagerUtils.getUserId(),new PDelPartner(friend_id),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                         JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                         extraEntity.setNewFriend(friend_id);
                         EventBus.getDefault().post(extraEntity);
                         ToastUtils.showShort("删除成功");
                         // The view's removeFriend runs before finish(); it is also called on
                         // special, where the screen stays open.
                         getV().removeFriend();
                        // Drops the local PRIVATE Rong conversation with friend_id.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friend_id,null);
                         getV().finish();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        getV().removeFriend();
                    }
                });
    }
    //申请加为好友
    public void applyAddFriend(String friendId, String memo) {
        // The memo travels in PAddFriend. Both branches only toast the server message, so the view
        // gets no callback either way.
        activityTrans(getApiService().applyAddFriend(UserManagerUtils.getUserId(),new PAddFriend(friendId,memo),true), getV())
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

    //获取钓友信息
    public void userDoInfo(final String friendId) {
        activityTrans(getApiService().userDoInfo(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), friendId), getV())
                .subscribe(new HandlerSubscriber<Model<UserDoInfoEntity>>() {
                    @Override
                    public void handle(Model<UserDoInfoEntity> model) {
                        // The content goes to the view unchanged; no uid is set and Rong info is
                        // not refreshed here.
                        getV().userDoInfo(model.getContent());
                    }

                    @Override
                    public void special(Model<UserDoInfoEntity> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }

    //星标好友设置
    public void starFriend(final String friend_id, final String state, final Switch s, final String userId) {
        // This is the same request as removeStarFriend, with an empty string rather than null as
        // the last PSettingStar argument. state is passed through and never inspected, so no Rong
        // blacklist change happens.
        activityTrans(getApiService().starFriend(UserManagerUtils.getUserId(),new PSettingStar(UserManagerUtils.getUserId(),friend_id,state,""),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                        extraEntity.setNewFriend(friend_id);
                        EventBus.getDefault().post(extraEntity);
                        ToastUtils.showShort(model.getMessage());
                        s.setChecked(true);
                        // userId, not friend_id, is what gets reloaded, so callers must pass the
                        // id userDoInfo expects. The reload is a second request, started only
                        // after this one succeeds.
                        userDoInfo(userId);
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        // A failed change leaves the switch unchecked, undoing a toggle to on.
                        s.setChecked(false);
                    }
                });
    }
    //星标好友设置
    public void removeStarFriend(final String friend_id, final String state, final Switch s, final String userId) {
        activityTrans(getApiService().starFriend(UserManagerUtils.getUserId(),new PSettingStar(UserManagerUtils.getUserId(),friend_id,state,""),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                        extraEntity.setNewFriend(friend_id);
                        EventBus.getDefault().post(extraEntity);
                        ToastUtils.showShort(model.getMessage());
                        // The switch ends unchecked on handle and checked on special, the reverse
                        // of starFriend, and then the profile is reloaded the same way.
                        s.setChecked(false);
                        userDoInfo(userId);
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        s.setChecked(true);
                    }
                });
    }

}
