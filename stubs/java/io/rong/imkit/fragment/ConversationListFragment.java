// Stands in for RongCloud IMKit's ConversationListFragment: the connected user's conversations, pinned ones
// first, then the newest, kept current as they change. Its uri (setUri, else the activity's data) names the
// types shown: rong://<package>/conversationlist?private=false&group=false ("true" gathers a type into one
// row that opens the sub list). A row click opens the conversation (RongIM.startConversation).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private final Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>(); // type -> gathered
    private ConversationListAdapter adapter;
    private final Runnable refresh = this::refresh;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Each type named as a query parameter, gathered when its value is "true". */
    protected void readTypes(Uri uri, Map<Conversation.ConversationType, Boolean> types) {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String gathered = uri.getQueryParameter(type.name().toLowerCase(Locale.US));
            if (gathered != null) types.put(type, Boolean.valueOf(gathered));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readTypes(uri != null ? uri : getActivity().getIntent().getData(), types);
        ListView list = new ListView(getActivity());
        list.setId(R.id.rc_list);
        adapter = onResolveAdapter(getActivity());
        adapter.setOnPortraitItemClick((v, data) -> open(data));
        list.setAdapter(adapter);
        // Only a click is handled. A long press does nothing here, whereas IMKit's list offers to
        // pin or remove the conversation.
        list.setOnItemClickListener((parent, v, position, id) -> open(adapter.getItem(position)));
        RongIMClient.addConversationChangedListener(refresh);
        RongContext.getInstance().subscribe(this);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeConversationChangedListener(refresh);
        RongContext.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    /** A name or portrait came. */
    public void onEventMainThread(UserInfo userInfo) {
        refresh();
    }

    public void onEventMainThread(Group group) {
        refresh();
    }

    private void open(UIConversation c) {
        if (c.getConversationGatherState()) {
            RongIM.getInstance().startSubConversationList(getActivity(), c.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getConversationTargetId(),
                    c.getUIConversationTitle());
        }
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                List<UIConversation> rows = new ArrayList<>();
                Map<Conversation.ConversationType, UIConversation> gathered = new HashMap<>();
                for (Conversation c : list) {
                    UIConversation row = gathered.get(c.getConversationType());
                    if (row != null) {
                        row.gather(c);
                    } else if (types.get(c.getConversationType())) {
                        gathered.put(c.getConversationType(), row = UIConversation.gathered(getActivity(), c));
                        rows.add(row);
                    } else {
                        rows.add(new UIConversation(c, false));
                    }
                }
                adapter.setConversations(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, types.keySet().toArray(new Conversation.ConversationType[0]));
    }
}
