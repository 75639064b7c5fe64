/*
 * Customizes the instant-messaging conversation screen. It adds a forbidden mode that disables
 * input, a spacer that follows the soft keyboard height, scrolling to the last message when a
 * panel opens, and its own text sending that reports each sent message to a plugin listener. It
 * also uses an adapter that can show nicknames in group chats. It registers with EventBus in
 * onCreateView and unregisters in onDestroyView. Between those calls it receives refresh events
 * that rewrite the status of a red packet or transfer message already in the list.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.SoftKeyBoardListener;

import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RXConversationFragment extends ConversationFragment {


    private OnShowAnnounceListener onShowAnnounceListener;
    /**
     * Banner shown while forbidden; its clicks reach onClick, which ignores its id.
     */
    private TextView tvForbind;
    /**
     * Set only through setForbiddenView. When true, text sending and the three panel toggles are
     * blocked.
     */
    private boolean forbidden;
    private ListView listView;
    private PluginClickListener pluginClickListener;

    /**
     * Spacer whose height follows the soft keyboard.
     */
    private View vKB;
    private RongExtension rongExtension;
    /**
     * Kept from onResolveAdapter so the refresh event handler can walk its items.
     */
    private MessageNickAdapter nickAdapter;
    /**
     * Empty until initFragment reads it from the URI. It is the recipient of sent text and the
     * filter for refresh events.
     */
    private String mTargetId = "";
    private View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * rootView is only set in onCreateView, so this must not be called before the view exists.
     */
    public void refreshBgColor(@ColorInt int color) {
        rootView.setBackgroundColor(color);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        View rongConversationFragment = super.onCreateView(inflater, container, savedInstanceState);
        rongExtension = rongConversationFragment.findViewById(R.id.rc_extension);
        tvForbind = rongConversationFragment.findViewById(R.id.tv_forbind);
        rootView = rongConversationFragment.findViewById(R.id.rc_cs_rootView);
        // The fragment takes the banner and toggle clicks itself so that onClick can block them
        // while forbidden before passing them to the extension.
        tvForbind.setOnClickListener(this);

        rongExtension.findViewById(R.id.rc_voice_toggle).setOnClickListener(this);
        rongExtension.findViewById(R.id.rc_emoticon_toggle).setOnClickListener(this);
        rongExtension.findViewById(R.id.rc_plugin_toggle).setOnClickListener(this);


        vKB = rongConversationFragment.findViewById(R.id.v_kb);
        listView = findViewById(findViewById(rongConversationFragment, R.id.rc_layout_msg_list), R.id.rc_list);

        // Touching the message list collapses the panel. Returning false lets the list still
        // scroll and handle the touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rongExtension.collapseExtension();
                return false;
            }
        });

        // While the keyboard is shown the spacer takes its reported height, and it is set to GONE
        // when the keyboard hides.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                vKB.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = vKB.getLayoutParams();
                layoutParams.height = height;
                vKB.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                vKB.setVisibility(View.GONE);
            }
        });

        return rongConversationFragment;
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        // 此处判断是否显示昵称
        if (uri != null) {
            // A null URI skips this and leaves the target id empty.
            mTargetId = uri.getQueryParameter("targetId");
            refreshShowNickStatus();
        }
    }

    @Override
    public void onWarningDialog(String msg) {
        // Warning dialogs are suppressed when the URI's last path segment is "chatroom".
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }


    @Override
    public void onShowAnnounceView(String content, String url) {
        if (onShowAnnounceListener != null) {
            onShowAnnounceListener.onShowAnnounceView(content, url);
        }
    }

    /**
     * Needs the view to exist. The list is refreshed so its items redraw for the new state.
     */
    public void setForbiddenView(boolean forbiddenView) {
        forbidden = forbiddenView;
        rongExtension.getInputEditText().setEnabled(!forbiddenView);
        tvForbind.setVisibility(forbiddenView ? View.VISIBLE : View.GONE);
        getMessageAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The emoticon, plugin and voice toggles all share this path; other ids do nothing.
        switch (v.getId()) {
            case R.id.rc_emoticon_toggle:
            case R.id.rc_plugin_toggle:
            case R.id.rc_voice_toggle:
                // When the panel is closed, the list scrolls to the end 100 ms later so the last
                // message stays in view as the panel opens.
                if (!rongExtension.isExtensionExpanded()) {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.requestFocusFromTouch();
                            // The target index is count minus footers minus headers; with 20 rows,
                            // 1 header and 1 footer it selects position 18.
                            listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                        }
                    }, 100);
                }
                // While forbidden the panel is collapsed and the click is not forwarded, so no
                // panel opens; otherwise the extension handles the click as usual.
                if (forbidden) {
                    rongExtension.collapseExtension();
                }

                if (!forbidden) rongExtension.onClick(v);
                break;

        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // The human evaluation listener is cleared only when the activity is finishing, not on
        // every pause.
        if (getActivity() != null && getActivity().isFinishing()) {
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        // In forbidden mode nothing is sent.
        if (forbidden) return;

        // Empty or whitespace-only text is not sent and is only logged.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            TextMessage textMessage = TextMessage.obtain(text);
            // Pending @ mentions from the mention manager are attached when there are any.
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                textMessage.setMentionedInfo(mentionedInfo);
            }
            // Addressed to mTargetId, so initFragment must have set it before sending.
            Message message = Message.obtain(mTargetId, getConversationType(), textMessage);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                @Override
                public void onAttached(Message message) {
                    RLog.e("ConversationFragment", "message");
                }

                @Override
                public void onSuccess(final Message message) {
                    LogUtils.e("发送消息");
                    // Only a successful send is passed to the plugin listener.
                    reportServerSendmessage(message);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    RLog.e("ConversationFragment", "onError");
                }
            });
        } else {
            RLog.e("ConversationFragment", "text content must not be null");
        }
    }

    /**
     * 把已发送的消息交给插件监听者
     */
    private void reportServerSendmessage(Message message){
        // There is no null check here, so setPluginClickListener must be called before any message
        // is sent successfully.
        pluginClickListener.sendMessage(message);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
        // Same delayed scroll to the end as in onClick, and only when the panel is closed.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                }
            }, 100);
        }
    }



    @Override
    public void onEmoticonToggleClick(View v, ViewGroup pluginBoard) {
        // The list scrolls to the end in both cases; when the panel is already expanded, the soft
        // keyboard is shown first.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                }
            }, 100);
        } else {
            rongExtension.showSoftInput();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
                }
            }, 100);
        }
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Kept in a field so the event handler can use it without a cast.
        nickAdapter = new MessageNickAdapter(context);
        return nickAdapter;
    }

    public void refreshShowNickStatus() {
        // The cast relies on onResolveAdapter having supplied a MessageNickAdapter. Only group
        // conversations update the nickname flag; other types leave the adapter as it is.
        MessageNickAdapter nickAdapter = (MessageNickAdapter) getMessageAdapter();
        if (getConversationType() == Conversation.ConversationType.GROUP) {
            boolean showNick = RongManagerUtils.isShowNick(getTargetId());
            nickAdapter.refreshShowNickStatus(showNick);
        }
    }



    public RongExtension getRongExtension() {
        return rongExtension;
    }

    public void setRongExtension(RongExtension rongExtension) {
        this.rongExtension = rongExtension;
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        // The parent handles the plugin first, then the optional listener is told.
        super.onPluginClicked(pluginModule, position);
        if (pluginClickListener != null) {
            pluginClickListener.click(pluginModule, position);
        }
    }

    /**
     * 定义插件点击接口
     */
    public interface PluginClickListener {

        void click(IPluginModule pluginModule, int position);

        void sendMessage(Message message);
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String content, String url);
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }

    /**
     * 消息接受监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageRefreshEvent(RongMessageRefreshEvent event) {
        // The event is matched to this conversation by targetId, then to the list item whose
        // message id, as a string, equals event.msgId.
        RLog.d("ConversationFragment", "ReadReceiptRequestEvent");
        // 判断是否是此聊天界面需要更新的消息状态
        if (event.targetId.equals(mTargetId)) {
            //遍历所有adapter 里面的消息实体->修改 实体类里面可以是自定义消息的扩展字段，然后再通知adapter刷新对应的条目
            for (int i = 0; i < nickAdapter.getCount(); i++) {
                // For example, msgId "42" matches the item whose getMessageId() is 42; the loop
                // stops at the first match.
                if (String.valueOf(nickAdapter.getItem(i).getMessageId()).equals(event.msgId)) {
                    UIMessage uiMessage = nickAdapter.getItem(i);
                    MessageContent messageContent = uiMessage.getContent();
                    // 判断是什么类型 更改什么
                    if (event.type == 1){
                        // 红包操作
                        if (messageContent instanceof RedPacketMessage){
                            RedPacketMessage redPacketMessage = (RedPacketMessage) messageContent;
                            String extraStatus = redPacketMessage.extra;
                            // The new status is written to both the UI message extra and the
                            // content field only when it differs, but the list redraws either way.
                            if (!event.status.equals(extraStatus)) {
                                uiMessage.setExtra(event.status);
                                redPacketMessage.extra = event.status;
                            }
                            nickAdapter.notifyDataSetChanged();
                        }
                    } else if (event.type == 2) {
                        // 转账操作
                        if (messageContent instanceof TransferAccountMessage){
                            TransferAccountMessage transferAccountMessage = (TransferAccountMessage) messageContent;
                            String state = transferAccountMessage.state;
                            if (!event.status.equals(state)) {
                                uiMessage.setExtra(event.status);
                                transferAccountMessage.state = event.status;
                            }
                            nickAdapter.notifyDataSetChanged();
                        }

                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the parent tears down the view, so no event handler runs after
        // onDestroyView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public PluginClickListener getPluginClickListener() {
        return pluginClickListener;
    }

    public void setPluginClickListener(PluginClickListener pluginClickListener) {
        this.pluginClickListener = pluginClickListener;
    }
}
