/*
 * Backs the conversation settings screen. Each public method sends one request from
 * getApiService(), wraps it with activityTrans for the attached ConversationSettingActivity, and
 * reacts in a HandlerSubscriber whose handle and special branches update the view, the Rong IM
 * client and toasts. Star changes and friend removal also post a JPushExtraEntity carrying the
 * friend id on the default EventBus, so other subscribers can react. The presenter keeps no
 * fields: the only state it touches is the view from getV() and the Switch the caller passes in.
 */
package com.pelvario.diaodiao.presenter.partner;

import android.widget.Switch;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;
import com.pelvario.diaodiao.base.BaseXPresenter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;
import com.pelvario.diaodiao.net.HandlerSubscriber;
import com.pelvario.diaodiao.receiver.JPushExtraEntity;
import com.pelvario.diaodiao.request.PDelPartner;
import com.pelvario.diaodiao.request.PSettingStar;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

public class ConversationSettingPresenter extends BaseXPresenter<ConversationSettingActivity> {

    //获取钓友信息
    public void userDoInfo(final String id) {
        // The signed-in id and token are read from UserManagerUtils on each call, not cached here.
        activityTrans(getApiService().userDoInfo(UserManagerUtils.getUserId(), UserManagerUtils.getToken(), id), getV())
                .subscribe(new HandlerSubscriber<Model<UserDoInfoEntity>>() {
                    @Override
                    public void handle(Model<UserDoInfoEntity> model) {
                        // The requested id is written into the entity before it is shared, so
                        // refreshRongInfo and the view both get the id this call asked for,
                        // whatever the reply carried.
                        final UserDoInfoEntity content = model.getContent();
                        content.setUid(id);
                        // Rong user info is refreshed before the view is updated.
                        RongManagerUtils.refreshRongInfo(content);
                        getV().userDoInfo(content);
                    }

                    @Override
                    public void special(Model<UserDoInfoEntity> model) {
                        ToastUtils.showShort(model.getMessage());
                    }
                });
    }
    //星标好友设置
    public void starFriend(final String friend_id, final String state, final Switch s) {
        // starFriend and removeStarFriend send the same request, passing state through unchanged
        // and null as the last PSettingStar argument. They differ only in which switch value each
        // branch sets and which Rong blacklist call they make.
        activityTrans(getApiService().starFriend(UserManagerUtils.getUserId(),new PSettingStar(UserManagerUtils.getUserId(),friend_id,state,null),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                        extraEntity.setNewFriend(friend_id);
                        EventBus.getDefault().post(extraEntity);
                        ToastUtils.showShort(model.getMessage());
                        // The switch is set to match the outcome, true here and false on special,
                        // so a toggle the user made is kept or rolled back by the reply.
                        s.setChecked(true);
                        // Only state "1" adds the friend to the Rong blacklist. Any other state,
                        // null included, skips it, because equals is called on the literal.
                        if ("1".equals(state)) {
                            RongIM.getInstance().addToBlacklist(friend_id,null);
                        }
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        s.setChecked(false);
                    }
                });
    }
    //星标好友设置
    public void removeStarFriend(final String friend_id, final String state, final Switch s) {
        activityTrans(getApiService().starFriend(UserManagerUtils.getUserId(),new PSettingStar(UserManagerUtils.getUserId(),friend_id,state,null),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                        extraEntity.setNewFriend(friend_id);
                        EventBus.getDefault().post(extraEntity);
                        ToastUtils.showShort(model.getMessage());
                        // Mirror of starFriend: the switch ends unchecked on handle and checked on
                        // special.
                        s.setChecked(false);
                        // Only state "3" removes the friend from the Rong blacklist.
                        if ("3".equals(state)) {
                            RongIM.getInstance().removeFromBlacklist(friend_id,null);
                        }
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        s.setChecked(true);
                    }
                });
    }

    //删除钓友
    public void removeFriend(final String friend_id) {
        activityTrans(getApiService().removeFriend(UserManagerUtils.getUserId(),new PDelPartner(friend_id),true), getV())
                .subscribe(new HandlerSubscriber<Model>() {
                    @Override
                    public void handle(Model model) {
                        // This is the same EventBus notification as the star methods, posted
                        // before the view is told and closed.
                        JPushExtraEntity extraEntity = new JPushExtraEntity(false);
                        extraEntity.setNewFriend(friend_id);
                        EventBus.getDefault().post(extraEntity);
                        ToastUtils.showShort("删除成功");
                        // onDelFriend runs before finish(), while the activity is still open.
                        getV().onDelFriend();
                        // Drops the local PRIVATE Rong conversation with friend_id.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friend_id,null);
                        getV().finish();
                    }

                    @Override
                    public void special(Model model) {
                        ToastUtils.showShort(model.getMessage());
                        // onDelFriend is called here too, but the screen stays open, because
                        // finish() runs only on handle.
                        getV().onDelFriend();
                    }
                });
    }
}
