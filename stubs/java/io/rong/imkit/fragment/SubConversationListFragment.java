// Stands in for RongCloud IMKit's SubConversationListFragment: the conversations of the one type a gathered
// row stands for, from the activity's data rong://<package>/subconversationlist?type=<type>
// (RongIM.startSubConversationList).
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.Locale;
import java.util.Map;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    protected void readTypes(Uri uri, Map<Conversation.ConversationType, Boolean> types) {
        types.put(Conversation.ConversationType.valueOf(uri.getQueryParameter("type").toUpperCase(Locale.US)), false);
    }
}
