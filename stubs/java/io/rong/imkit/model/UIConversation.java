// Stands in for RongCloud IMKit's UIConversation: a conversation as a row of the conversation list shows it
// (names and portraits from RongUserInfoManager, the summary from the latest message's template), or a
// gathered row standing for all conversations of one type.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    public enum UnreadRemindType { REMIND_ONLY, REMIND_WITH_COUNTING }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final boolean gathered;
    private String title;
    private Uri iconUrl;
    private CharSequence content;
    private final long time;
    private int unreadCount;
    private final UnreadRemindType unreadType;

    @SuppressWarnings("unchecked")
    public UIConversation(Conversation c, boolean gathered) {
        conversationType = c.getConversationType();
        targetId = c.getTargetId();
        this.gathered = gathered;
        time = c.getSentTime();
        unreadCount = c.getUnreadMessageCount();
        unreadType = c.getNotificationStatus() == Conversation.ConversationNotificationStatus.NOTIFY
                ? UnreadRemindType.REMIND_WITH_COUNTING : UnreadRemindType.REMIND_ONLY;
        RongUserInfoManager info = RongUserInfoManager.getInstance();
        if (conversationType == Conversation.ConversationType.GROUP) {
            Group g = info.getGroupInfo(targetId);
            if (g != null) {
                title = g.getName();
                iconUrl = g.getPortraitUri();
            }
        } else {
            UserInfo u = info.getUserInfo(targetId);
            if (u != null) {
                title = u.getName();
                iconUrl = u.getPortraitUri();
            }
        }
        if (title == null) title = c.getConversationTitle() != null ? c.getConversationTitle() : targetId;
        if (iconUrl == null && c.getPortraitUrl() != null) iconUrl = Uri.parse(c.getPortraitUrl());
        // The library's UIConversation also keeps the conversation's draft and @-mention state for
        // the row; this one reads neither, so its summary comes only from the latest message's
        // template.
        MessageContent latest = c.getLatestMessage();
        IContainerItemProvider.MessageProvider provider = latest == null ? null : RongContext.getInstance().getMessageTemplate(latest.getClass());
        if (provider == null) return;
        content = provider.getContentSummary(latest);
        if (content != null && conversationType == Conversation.ConversationType.GROUP
                && provider.getClass().getAnnotation(ProviderTag.class).showSummaryWithName()) {
            UserInfo sender = info.getUserInfo(c.getSenderUserId());
            String name = sender != null ? sender.getName() : c.getSenderUserName();
            if (name != null) content = name + ": " + content;
        }
    }

    /** A gathered row, titled by its type, that adds up the unread counts of the conversations it stands for. */
    public static UIConversation gathered(Context context, Conversation newest) {
        UIConversation g = new UIConversation(newest, true);
        g.title = context.getString(newest.getConversationType() == Conversation.ConversationType.GROUP
                ? R.string.rc_conversation_list_my_group : R.string.rc_conversation_list_my_private_conversation);
        g.iconUrl = null;
        return g;
    }

    public void gather(Conversation c) {
        unreadCount += c.getUnreadMessageCount();
    }

    public boolean getConversationGatherState() {
        return gathered;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public CharSequence getConversationContent() {
        return content;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }
}
