/*
 * Renders Rong group-notification messages as one centered line of text and uses the same text as
 * the conversation-list summary. Both paths parse the message's JSON data into
 * GroupNoticeMessageData and map the operation name to a phrase. The ProviderTag hides the
 * portrait, progress and warning for these rows.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.lib.utils.GsonUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.GroupNotificationMessage;

import java.util.List;

/**
 * 群通知消息模板：居中的一行灰字，如 “张三、李四加入了群聊”
 */
@ProviderTag(messageContent = GroupNotificationMessage.class, showProgress = false, showPortrait = false, centerInHorizontal = true, showWarning = false, showSummaryWithName = false)
public class CustomizegGroupNoticeItemProvider extends IContainerItemProvider.MessageProvider<GroupNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_notice_msg, null);
        // The text view is stored as the tag so bindView can reach it without a lookup, and
        // bindView relies on this tag being a TextView.
        view.setTag(view.findViewById(R.id.tv_notice));
        return view;
    }

    @Override
    public void bindView(View v, int position, GroupNotificationMessage content, UIMessage message) {
        ((TextView) v.getTag()).setText(getNoticeText(content));
    }

    @Override
    public Spannable getContentSummary(GroupNotificationMessage content) {
        return new SpannableString(getNoticeText(content));
    }

    /**
     * Tapping a notice does nothing.
     */
    @Override
    public void onItemClick(View view, int position, GroupNotificationMessage content, UIMessage message) {
    }

    /**
     * The members acted on (or, when none are named, the operator) followed by what happened.
     */
    private String getNoticeText(GroupNotificationMessage content) {
        // The data is parsed again on every bind and summary, so the text is never cached.
        GroupNoticeMessageData data = GsonUtils.jsonToBean(content.getData(), GroupNoticeMessageData.class);
        List<String> names = data.getTargetUserDisplayNames();
        // Example: display names [A, B] give "A、B". A null or empty list falls back to the
        // operator's nickname.
        String who = names == null || names.isEmpty() ? data.getOperatorNickname() : TextUtils.join("、", names);
        switch (content.getOperation()) {
            case "Add":
                return who + "加入了群聊";
            case "Quit":
                return who + "退出了群聊";
            case "Rename":
                return who + "修改群名称为" + data.getTargetGroupName();
            case "Bulletin":
                return who + "修改了群公告";
            case "Dismiss":
                return who + "解散了群聊";
            // An unknown operation yields an empty string, which gives a blank notice line and
            // summary.
            default:
                return "";
        }
    }
}
