/*
 * Sets up the messages tab: a title, a search entry that opens the chat search page, and a
 * conversation list fragment in the tab's container. The uri tells the list fragment which
 * conversation types to show, and its subclass swaps in the app's own row adapter.
 */
package com.pelvario.diaodiao.fragments;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeSearchChatActivity;
import com.pelvario.diaodiao.activity.ext_rong.RXConversationListAdapter;
import com.pelvario.diaodiao.base.MBaseFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 消息: the chat search entry above the kit's conversation list.
 */
public class HomeMsgFragment extends MBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("消息");
        View search = view.findViewById(R.id.tv_search_chat);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(v -> ActivityJumpUtils.jump(HomeSearchChatActivity.class));

        // The kit lists the conversation types named in the uri; "false" keeps each chat on its
        // own row instead of folding a type into one.
        Uri.Builder uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        for (Conversation.ConversationType type : RongManagerUtils.getConversationTypes()) {
            // Each type's enum name is lowercased to form the key, so PRIVATE adds private=false.
            uri.appendQueryParameter(type.name().toLowerCase(), "false");
        }
        // The child FragmentManager restores its fragments after a recreation, so the list is
        // added only when the container is empty and never twice.
        if (getChildFragmentManager().findFragmentById(R.id.fl_tab_content) == null) {
            ConversationListFragment listFragment = new ConversationList();
            listFragment.setUri(uri.build());
            getChildFragmentManager().beginTransaction().add(R.id.fl_tab_content, listFragment).commit();
        }
    }

    /**
     * The kit's list with the app's row adapter (group remarks, swipe to delete).
     */
    public static class ConversationList extends ConversationListFragment {
        /**
         * Overrides the adapter hook so every row comes from RXConversationListAdapter; the class
         * is public and static so the framework can re-create it after a restore.
         */
        @Override
        public ConversationListAdapter onResolveAdapter(Context context) {
            return new RXConversationListAdapter(context);
        }
    }
}
