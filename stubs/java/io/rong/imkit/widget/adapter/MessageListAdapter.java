// Stands in for RongCloud IMKit's MessageListAdapter: a conversation's message rows. Each row has the time
// (when 3 minutes passed since the row above), the sender's portrait (left when received, right when sent),
// the sender's name above received group messages (rc_title: the group nickname, else the user's name) and
// the content, made and filled by the template registered for the content class (as its @ProviderTag says).
// Clicks go to RongIM's ConversationClickListener first, then to the template.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter<UIMessage> {
    private static final long TIME_GAP = 3 * 60 * 1000;
    private boolean selectMode;

    public MessageListAdapter(Context context) {
        super(context);
    }

    private static final class Holder {
        TextView time;
        LinearLayout layout;
        CheckBox check;
        AsyncImageView left;
        AsyncImageView right;
        TextView title;
        FrameLayout content;
    }

    /** The row of a message, or -1. */
    public int findPosition(long messageId) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getMessageId() == messageId) return i;
        }
        return -1;
    }

    /** Rows with check boxes (a tap ticks); leaving the mode clears the ticks. */
    public void setSelectMode(boolean on) {
        selectMode = on;
        if (!on) {
            for (int i = 0; i < getCount(); i++) getItem(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View v = LayoutInflater.from(context).inflate(R.layout.rc_item_message, group, false);
        Holder h = new Holder();
        h.time = v.findViewById(R.id.rc_time);
        h.layout = v.findViewById(R.id.rc_layout);
        h.check = v.findViewById(R.id.rc_checkbox);
        h.left = v.findViewById(R.id.rc_left);
        h.right = v.findViewById(R.id.rc_right);
        h.title = v.findViewById(R.id.rc_title);
        h.content = v.findViewById(R.id.rc_content);
        v.setTag(h);
        return v;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIMessage data) {
        Holder h = (Holder) v.getTag();
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        long time = data.getSentTime();
        h.time.setVisibility(position == 0 || time - getItem(position - 1).getSentTime() > TIME_GAP ? View.VISIBLE : View.GONE);
        h.time.setText(RongDateUtils.getConversationFormatDate(time, mContext));
        h.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        h.check.setChecked(data.isChecked());

        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean portrait = tag.showPortrait() && !tag.centerInHorizontal();
        h.layout.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        h.left.setVisibility(portrait && !sent ? View.VISIBLE : View.GONE);
        h.right.setVisibility(portrait && sent ? View.VISIBLE : View.GONE);
        boolean named = portrait && !sent && data.getConversationType() == Conversation.ConversationType.GROUP;
        h.title.setVisibility(named ? View.VISIBLE : View.GONE);
        if (portrait) {
            UserInfo user = sender(data);
            AsyncImageView shown = sent ? h.right : h.left;
            shown.setAvatar(user.getPortraitUri());
            shown.setOnClickListener(p -> {
                RongIM.ConversationClickListener l = RongContext.getInstance().getConversationClickListener();
                if (l != null) l.onUserPortraitClick(mContext, data.getConversationType(), user, data.getTargetId());
            });
            if (named) {
                GroupUserInfo member = RongUserInfoManager.getInstance().getGroupUserInfo(data.getTargetId(), data.getSenderUserId());
                h.title.setText(member != null && !TextUtils.isEmpty(member.getNickname()) ? member.getNickname() : user.getName());
            }
        }

        if (h.content.getTag() != provider) {
            h.content.removeAllViews();
            h.content.addView(provider.newView(mContext, h.content));
            h.content.setTag(provider);
        }
        View item = h.content.getChildAt(0);
        provider.bindView(item, position, data.getContent(), data);
        h.content.setOnClickListener(c -> {
            RongIM.ConversationClickListener l = RongContext.getInstance().getConversationClickListener();
            if (selectMode) {
                data.setChecked(!data.isChecked());
                notifyDataSetChanged();
            } else if (l == null || !l.onMessageClick(mContext, item, data.getMessage())) {
                provider.onItemClick(item, position, data.getContent(), data);
            }
        });
        h.content.setOnLongClickListener(c -> {
            RongIM.ConversationClickListener l = RongContext.getInstance().getConversationClickListener();
            if (l == null || !l.onMessageLongClick(mContext, item, data.getMessage())) {
                provider.onItemLongClick(item, position, data.getContent(), data);
            }
            return true;
        });
    }

    /** The sender as the cache knows them, else as the message carries them. */
    private static UserInfo sender(UIMessage data) {
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
        if (user == null) user = data.getContent().getUserInfo();
        return user != null ? user : new UserInfo(data.getSenderUserId(), null, null);
    }
}
