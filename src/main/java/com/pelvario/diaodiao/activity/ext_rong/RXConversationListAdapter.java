/*
 * Customizes the RongIM conversation list rows. Before handing each row to the base binding, it
 * swaps a group's title for a stored group remark. After the base binding, it wires the row's
 * click handlers. The delete button removes the conversation through RongIM and closes the swipe
 * menu. The swipe layout, the conversation item and the whole row each forward a tap to the
 * portrait-item listener, passing rc_item1 as the view. That listener only works once
 * setOnPortraitItemClick has stored it in mOnPortraitItemClick, because every click handler reads
 * this field.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.view.custom.SwipeMenuLayout;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RXConversationListAdapter extends ConversationListAdapter {

    public RXConversationListAdapter(Context context) {
        super(context);
    }

    /**
     * Stays null until setOnPortraitItemClick is called, so each click handler checks it for null
     * before use and ignores taps until a listener is set.
     */
    private OnPortraitItemClick mOnPortraitItemClick;

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        String targetId = data.getConversationTargetId();
        RongUserInfoManager.getInstance().getGroupInfo(targetId);
        if (data.getConversationType() == Conversation.ConversationType.GROUP) {
            String groupName = data.getUIConversationTitle();
            String remark = RongManagerUtils.getGroupRemark(targetId);
            // The remark replaces the title only when it is non-empty and differs from the title.
            // For example, title "Team" with remark "Family" becomes "Family", while an empty
            // remark keeps "Team".
            if (!TextUtils.isEmpty(remark) && !remark.equals(groupName)) {
                data.setUIConversationTitle(remark);
            }
        }
        // The title change happens before this call, so the base binding receives the
        // already-changed data.
        super.bindView(v, position, data);
        View messageUnreadView = v.findViewById(R.id.rc_unread_message);
        View unreadImageLeft = v.findViewById(R.id.rc_unread_message_icon);
        View unReadView = v.findViewById(R.id.rc_unread_view_left);
        SwipeMenuLayout sml = (SwipeMenuLayout) v.findViewById(R.id.sml);
        View rc_item1 = v.findViewById(R.id.rc_item1);
        View rc_item_conversation = v.findViewById(R.id.rc_item_conversation);
        View tv_delete = v.findViewById(R.id.tv_delete);
        // Both callbacks close the swipe menu, so the row folds back whether the removal succeeds
        // or fails.
        tv_delete.setOnClickListener(v1 -> {
            RongIM.getInstance().removeConversation(data.getConversationType(), targetId,
                    new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            sml.smoothClose();

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            sml.smoothClose();

                        }
                    });

        });
        // The next three listeners do the same thing: whether the user taps the swipe layout, the
        // conversation item or the whole row, the listener gets the same view and data.
        sml.setOnClickListener(v13 -> {
            if (mOnPortraitItemClick != null) {
                mOnPortraitItemClick.onPortraitItemClick(rc_item1, data);
            }
        });
        rc_item_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPortraitItemClick != null) {
                    mOnPortraitItemClick.onPortraitItemClick(rc_item1, data);
                }
            }
        });
        v.setOnClickListener(view -> {
            if (mOnPortraitItemClick != null) {
                mOnPortraitItemClick.onPortraitItemClick(rc_item1, data);
            }

        });
    }

    /**
     * The empty body means no unread-view layout params are applied here, for any remind style.
     */
    @Override
    protected void setUnReadViewLayoutParams(View v, UIConversation.UnreadRemindType style) {
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View result = super.newView(context, position, group);
        return result;
    }

    /**
     * The listener goes to the base class and is also kept in the local field. The handlers read
     * the field at click time, so rows bound before this call still reach the new listener.
     */
    @Override
    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        super.setOnPortraitItemClick(onPortraitItemClick);
        mOnPortraitItemClick = onPortraitItemClick;
    }
}
