// Stands in for RongCloud IMKit's ConversationListAdapter: the conversation list's rows (layout
// rc_item_conversation): portrait, title, time and summary of the latest message, and the unread badge
// (a count, or only a dot when the conversation is muted).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;

import java.util.List;

public class ConversationListAdapter extends BaseAdapter<UIConversation> {
    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);
    }

    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        super(context);
    }

    public void setConversations(List<UIConversation> list) {
        clear();
        addAll(0, list);
        notifyDataSetChanged();
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        this.onPortraitItemClick = onPortraitItemClick;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        AsyncImageView portrait = v.findViewById(R.id.rc_left);
        portrait.setAvatar(data.getIconUrl());
        portrait.setOnClickListener(p -> {
            if (onPortraitItemClick != null) onPortraitItemClick.onPortraitItemClick(p, data);
        });
        ((TextView) v.findViewById(R.id.rc_conversation_title)).setText(data.getUIConversationTitle());
        long time = data.getUIConversationTime();
        ((TextView) v.findViewById(R.id.rc_conversation_time)).setText(time == 0 ? "" : RongDateUtils.getConversationListFormatDate(time, mContext));
        ((TextView) v.findViewById(R.id.rc_conversation_content)).setText(data.getConversationContent());
        int unread = data.getUnReadMessageCount();
        View badge = v.findViewById(R.id.rc_unread_view_left);
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        TextView count = v.findViewById(R.id.rc_unread_message);
        count.setVisibility(data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING ? View.VISIBLE : View.GONE);
        count.setText(unread > 99 ? "99+" : String.valueOf(unread));
        setUnReadViewLayoutParams(badge, data.getUnReadType());
    }

    /** A dot is smaller than a badge with a count. */
    protected void setUnReadViewLayoutParams(View v, UIConversation.UnreadRemindType style) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = params.height = RongUtils.dip2px(style == UIConversation.UnreadRemindType.REMIND_ONLY ? 10 : 18);
        v.setLayoutParams(params);
    }
}
