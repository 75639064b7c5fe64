// Stands in for RongCloud IMKit's ConversationFragment: one conversation's messages above the chat input
// (RongExtension). The conversation comes from its activity's data uri,
// rong://<package>/conversation/<type>?targetId=...&title=... (RongIM.startConversation). The list loads the
// newest messages (older ones when scrolled to the top), shows messages sent and received meanwhile and keeps
// the conversation read; rows are made by the registered message templates.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment implements View.OnClickListener {
    private static final int PAGE = 20;
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView list;
    private RongExtension extension;
    private View deleteChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = getActivity().getIntent().getData();
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        extension = view.findViewById(R.id.rc_extension);
        extension.setFragment(this);
        deleteChecked = view.findViewById(R.id.rc_more_delete);
        deleteChecked.setOnClickListener(v -> deleteChecked());
        adapter = onResolveAdapter(getActivity());
        list = findViewById(view, R.id.rc_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
                if (state == SCROLL_STATE_IDLE && v.getFirstVisiblePosition() == 0) list.setSelection(loadHistory(PAGE));
            }

            @Override
            public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        RongContext.getInstance().subscribe(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(uri);
    }

    /**
     * Shows the newest messages, or all from the activity's extra "indexMessageTime" on (positioned at the
     * first one sent then), and marks the conversation read.
     */
    protected void initFragment(Uri uri) {
        long from = getActivity().getIntent().getLongExtra("indexMessageTime", 0);
        loadHistory(from > 0 ? Integer.MAX_VALUE : PAGE);
        int at = adapter.getCount() - 1;
        while (from > 0 && at > 0 && adapter.getItem(at - 1).getSentTime() >= from) at--;
        list.setSelection(Math.max(at, 0));
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    /** Puts up to count older messages above the shown ones; answers how many it put. */
    private int loadHistory(int count) {
        int oldest = adapter.getCount() == 0 ? -1 : adapter.getItem(0).getMessageId();
        List<UIMessage> older = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldest, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message m : messages) {
                    if (shown(m)) older.add(0, new UIMessage(m));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        adapter.addAll(0, older);
        adapter.notifyDataSetChanged();
        return older.size();
    }

    /** Messages of content classes without a template are not shown. */
    private static boolean shown(Message m) {
        return RongContext.getInstance().getMessageTemplate(m.getContent().getClass()) != null;
    }

    /** A message sent or received: shown when it belongs here. */
    public void onEventMainThread(Message message) {
        if (message.getConversationType() != conversationType || !message.getTargetId().equals(targetId) || !shown(message)) return;
        adapter.add(new UIMessage(message));
        adapter.notifyDataSetChanged();
        list.setSelection(adapter.getCount() - 1);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        for (int id : event.messageIds) {
            int position = adapter.findPosition(id);
            if (position >= 0) adapter.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(Event.MessagesClearEvent event) {
        if (event.type == conversationType && event.targetId.equals(targetId)) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /** A name or portrait came: the rows redraw. */
    public void onEventMainThread(UserInfo userInfo) {
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(GroupUserInfo groupUserInfo) {
        adapter.notifyDataSetChanged();
    }

    /** Multi-select: the rows get check boxes (message ticked) and the input makes way for a delete button. */
    public void setMoreActionState(UIMessage message) {
        adapter.setSelectMode(true);
        extension.setVisibility(View.GONE);
        deleteChecked.setVisibility(View.VISIBLE);
    }

    private void deleteChecked() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isChecked()) ids.add(adapter.getItem(i).getMessageId());
        }
        adapter.setSelectMode(false);
        extension.setVisibility(View.VISIBLE);
        deleteChecked.setVisibility(View.GONE);
        RongIM.getInstance().deleteMessages(ids.stream().mapToInt(Integer::intValue).toArray(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        RongContext.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    protected <T extends View> T findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    // ---- hooks for subclasses; the extension calls the toggle, send and plugin ones ----

    @Override
    public void onClick(View v) {
    }

    /** The send button: sends the typed text. */
    public void onSendToggleClick(View v, String text) {
        // Any text is sent as it comes, blank text included, with no mentions attached. IMKit
        // skips blank text and adds the pending mentions.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
    }

    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    /** The kit warns of nothing here (no chatrooms, no kicks). */
    public void onWarningDialog(String msg) {
    }

    /** The kit has no announcements (no customer service). */
    public void onShowAnnounceView(String content, String url) {
    }

    public boolean showMoreClickItem() {
        return false;
    }
}
