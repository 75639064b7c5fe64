/*
 * Intercepts incoming chat messages and reacts to three content types: group notifications,
 * red-packet open notices and transfer notices. Group notifications check whether the current user
 * was added to or removed from a group, and then open or remove that group's conversation. Every
 * other group case refreshes the group info. Red-packet and transfer notices write a note into a
 * stored message's extra and then post a RongMessageRefreshEvent. onReceived returns true only
 * from the two group branches that act for the current user.
 */
package com.pelvario.diaodiao.receiver;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvario.diaodiao.activity.ext_rong.GroupNoticeMessageData;
import com.pelvario.diaodiao.activity.ext_rong.RongMessageRefreshEvent;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketOpenMessage;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.activity.group.AddMemberActivity;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.lib.utils.GsonUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RongMessageReceiver implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(final Message message, int i) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof GroupNotificationMessage) {
            final GroupNotificationMessage groupMessage = (GroupNotificationMessage) messageContent;
            GroupNoticeMessageData groupNoticeMessageData = GsonUtils.jsonToBean(groupMessage.getData(), GroupNoticeMessageData.class);
            final String operation = groupMessage.getOperation();
            // An Add counts only when a group id is present and the current user's id is in the
            // target list. The current activity, if there is one, then opens that group's
            // conversation and AddMemberActivity is closed. True is returned even when no activity
            // is showing.
            if ("Add".equals(operation)) {
                String groupId = groupNoticeMessageData.getTargetGroupId();
                if (!TextUtils.isEmpty(groupId) && groupNoticeMessageData.getTargetUserIds() != null
                        && groupNoticeMessageData.getTargetUserIds().contains(UserManagerUtils.getUserId())) {
                    Activity activity = AppManager.getAppManager().getCurrentActivity();
                    if (activity != null) {
                        RongManagerUtils.startRoomConversation(activity, groupId, groupNoticeMessageData.getTargetGroupName());
                        AppManager.getAppManager().killActivity(AddMemberActivity.class);
                    }
                    return true;
                }
            } else if ("Quit".equals(operation)) {
                // Quit removes the group conversation only when the current user is among the
                // targets. A Quit naming only other users falls through to the group info refresh
                // below.
                for (String userId : groupNoticeMessageData.getTargetUserIds()) {
                    String curUserId = UserManagerUtils.getUserId();
                    if (curUserId.equals(userId)) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupNoticeMessageData.getTargetGroupId(), null);
                        return true;
                    }
                }
            }
            // Other operations, and Add with an empty group id or for other users, reach this call
            // and refresh the group info.
            RongContext.getInstance().getGroupInfoProvider().getGroupInfo(groupNoticeMessageData.getTargetGroupId());

        } else if (messageContent instanceof RedPacketOpenMessage) {
            final RedPacketOpenMessage openMessage = (RedPacketOpenMessage) messageContent;

            //添加扩展信息
            RongIM.getInstance().setMessageExtra(message.getMessageId(), openMessage.extra, new RongIMClient.ResultCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean aBoolean) {
                    EventBus.getDefault().post(RongMessageRefreshEvent.create(message.getTargetId(), openMessage.redPocketMessageID, 1, openMessage.extra));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else if (messageContent instanceof TransferAccountMessage) {
            final TransferAccountMessage transferAccountMessage = (TransferAccountMessage) messageContent;
            String messageType = transferAccountMessage.messageType;
            // Only messageType "1" is handled; any other type leaves the message untouched.
            if (messageType.equals("1")) {
                // The extra is expected as two parts joined by "_": the note to store and the uid
                // of an earlier message. For example, "note_U1" gives ["note","U1"]: the message
                // with uid U1 is looked up and its extra becomes "note". Text with no "_", or with
                // two of them, gives one or three parts and is skipped by the size check.
                String[] split = transferAccountMessage.extra.split("_");
                if (split.length > 0) {
                    List<String> list = Arrays.asList(split);
                    if (list.size() == 2) {
                        String trueID = list.get(1);
                        // Both the lookup and the write are asynchronous. The refresh event,
                        // tagged 2 and carrying the looked-up message's id as a string, is posted
                        // only after both succeed.
                        RongIMClient.getInstance().getMessageByUid(trueID, new RongIMClient.ResultCallback<Message>() {
                            @Override
                            public void onSuccess(final Message historyMessage) {
                                // 给消息打上备注
                                RongIM.getInstance().setMessageExtra(historyMessage.getMessageId(), list.get(0), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        EventBus.getDefault().post(RongMessageRefreshEvent.create(historyMessage.getTargetId(), String.valueOf(historyMessage.getMessageId()), 2, list.get(0)));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }
            }
        }
        // Red-packet, transfer and unrecognised content all end here with false.
        return false;
    }
}
