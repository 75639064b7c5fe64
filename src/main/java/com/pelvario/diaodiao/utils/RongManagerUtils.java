/*
 * Wraps RongIM calls and local preferences for chat. Opening conversations, refreshing user and
 * group caches, pinning and do-not-disturb go straight to the RongIM clients. Their asynchronous
 * results are reduced to one boolean on a BooleanCallback, with every error reported as false. The
 * notify switch, per-group nickname display and group remarks live in SPUtils under keys ending in
 * the current user id, so they read differently after switching accounts.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.base.BooleanCallback;
import com.pelvario.diaodiao.model.user.UserDoInfoEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云相关：打开会话、刷新用户 / 群缓存、会话置顶与免打扰（IM 端保存），
 * 新消息通知开关、群备注、群昵称显示（本机按当前用户保存）。
 */
public class RongManagerUtils {

    /**
     * 会话列表、未读数和搜索包含的会话类型
     */
    public static Conversation.ConversationType[] getConversationTypes() {
        // A new array is built on each call, so a caller may modify it without affecting others.
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
    }

    public static void startConversation(Context context, String targetId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * 打开会话并定位到 sentTime 发送的那条消息
     */
    public static void startConversation(Context context, String targetId, String title, long sentTime, boolean isGroup) {
        // isGroup selects the GROUP conversation type, otherwise PRIVATE, through type().
        RongIM.getInstance().startConversation(context, type(isGroup), targetId, title, sentTime);
    }

    public static void startRoomConversation(Context context, String groupId, String groupName) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupId, groupName);
    }

    public static void refreshRongInfo(String uId, String nickName, String headImgUrl) {
        // A null headImgUrl becomes a null portrait Uri instead of being passed to Uri.parse.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uId, nickName, uri(headImgUrl)));
    }

    /**
     * 有备注时显示备注
     */
    public static void refreshRongInfo(UserDoInfoEntity entity) {
        refreshRongInfo(entity.getUid(), UserManagerUtils.advanced(entity.getRemark(), entity.getNickName()), entity.getHeadImgUrl());
    }

    public static void refreshRongGroupInfo(String groupId, String groupName, String icon) {
        // Group icons get the same null handling as user portraits through uri().
        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, uri(icon)));
    }

    public static void isTopStatus(boolean isGroup, String targetId, BooleanCallback cb) {
        RongIMClient.getInstance().getConversation(type(isGroup), targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation counts as not pinned. Errors also give false, so callers
                // cannot tell a failure from unpinned.
                cb.onResult(conversation != null && conversation.isTop());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                cb.onResult(false);
            }
        });
    }

    /**
     * result 为是否设置成功
     */
    public static void setTopStatus(boolean isGroup, String targetId, boolean top, BooleanCallback result) {
        RongIMClient.getInstance().setConversationToTop(type(isGroup), targetId, top, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                // Boolean.TRUE.equals makes a null result read as false.
                result.onResult(Boolean.TRUE.equals(ok));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                result.onResult(false);
            }
        });
    }

    /**
     * 会话是否免打扰
     */
    public static void isQuitStatus(boolean isGroup, String targetId, BooleanCallback cb) {
        RongIMClient.getInstance().getConversationNotificationStatus(type(isGroup), targetId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        // Any status other than DO_NOT_DISTURB, including null, reads as false.
                        cb.onResult(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        cb.onResult(false);
                    }
                });
    }

    /**
     * 设置会话免打扰，result 为是否设置成功
     */
    public static void setQuitStatus(boolean isGroup, String targetId, boolean quit, BooleanCallback result) {
        // quit true maps to DO_NOT_DISTURB, false to NOTIFY.
        Conversation.ConversationNotificationStatus status = quit
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIMClient.getInstance().setConversationNotificationStatus(type(isGroup), targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus s) {
                        // Reports true whatever status comes back.
                        result.onResult(true);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        result.onResult(false);
                    }
                });
    }

    public static void getSingleQuit(String uid, BooleanCallback cb) {
        // Private-chat form of isQuitStatus, keyed by the other user's id.
        isQuitStatus(false, uid, cb);
    }

    public static void setSingleQuit(String uid, boolean quit) {
        // The result is discarded, so the caller never learns whether the change succeeded.
        setQuitStatus(false, uid, quit, b -> {
        });
    }

    /**
     * 新消息通知总开关，默认开
     */
    public static void getNotifyStatus(BooleanCallback cb) {
        // Answers synchronously from local storage on the caller's thread, even though it takes a
        // callback.
        cb.onResult(SPUtils.getInstance().getBoolean(key("RNotify"), true));
    }

    public static void setNotifyStatus(boolean isChecked) {
        SPUtils.getInstance().put(key("RNotify"), isChecked);
    }

    /**
     * 群聊里是否显示成员昵称，默认显示
     */
    public static boolean isShowNick(String groupId) {
        // Keys are per user and per group, e.g. user "42" and group "g1" give "RShowNick42_g1".
        return SPUtils.getInstance().getBoolean(key("RShowNick") + "_" + groupId, true);
    }

    public static void setShowNick(String groupId, boolean show) {
        SPUtils.getInstance().put(key("RShowNick") + "_" + groupId, show);
    }

    /**
     * 自己给群起的备注（只本机可见）
     */
    public static String getGroupRemark(String groupId) {
        return SPUtils.getInstance().getString(key("RRemark") + "_" + groupId);
    }

    public static void setGroupRemark(String groupId, String groupRemark) {
        SPUtils.getInstance().put(key("RRemark") + "_" + groupId, groupRemark);
    }

    /**
     * 本机设置按用户分开保存，与 SettingMessageActivity 的 "RQuit" + 用户 id 相同
     */
    private static String key(String name) {
        // When no user info is loaded, getUserId returns "", so the key is the bare name and is
        // shared until a user is loaded.
        return name + UserManagerUtils.getUserId();
    }

    private static Conversation.ConversationType type(boolean isGroup) {
        return isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
    }

    private static Uri uri(String url) {
        // Only non-null strings go through Uri.parse.
        return url == null ? null : Uri.parse(url);
    }
}
