/*
 * Runs a keyword search over IM conversations and lists the conversations whose messages match.
 * initData wires the cancel button, builds the list adapter, binds it to the RecyclerView and only
 * then attaches the text watcher. Each non-empty edit of the input goes through searMsg to
 * RongIMClient.searchConversations, and a successful reply replaces the adapter's data. The
 * adapter fills each row's name and portrait from RongUserInfoManager's cache and opens a
 * per-conversation search screen with the current keyword when the row is tapped.
 */
package com.pelvario.diaodiao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.SearchGroupChatActivity;
import com.pelvario.diaodiao.activity.partner.SearchSingleChatActivity;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class HomeSearchChatActivity extends BaseActivity {

    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.container_init)
    LinearLayout containerInit;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;
    @BindView(R.id.tv_cancel)
    View tvCancel;

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_chat;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        tvCancel.setOnClickListener(v -> {
            this.finish();
        });

        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        int padding = DisplayUtils.dp2px(this, 1.0F);
        rcvSearch.addItemDecoration(new LineItemSpaceDecoration(padding));

        // The adapter is assigned before the text watcher is added, so searMsg never sees a null
        // quickAdapter.
        quickAdapter = new BaseQuickAdapter<SearchConversationResult, BaseViewHolder>(R.layout.item_home_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, SearchConversationResult item) {

                Conversation conversation = item.getConversation();
                Conversation.ConversationType conversationType = conversation.getConversationType();
                ImageView mImgFollow = helper.getView(R.id.img_follow);

                // 群聊
                if (conversationType == Conversation.ConversationType.GROUP) {
                    RongUserInfoManager userInfoManager = RongUserInfoManager.getInstance();
                    Group group = userInfoManager.getGroupInfo(conversation.getTargetId());
                    if (group != null) {
                        helper.setText(R.id.tv_nick_name, group.getName());

                        // A null portrait URI is passed as an empty string, so toString is never
                        // called on null.
                        GlideUtils.loadImg(mContext, group.getPortraitUri() == null ? "" : group.getPortraitUri().toString(), mImgFollow);
                    }
                }
                // 单聊
                else if (conversationType == Conversation.ConversationType.PRIVATE) {
                    RongUserInfoManager userInfoManager = RongUserInfoManager.getInstance();
                    UserInfo userInfo = userInfoManager.getUserInfo(conversation.getTargetId());

                    if (userInfo != null) {
                        helper.setText(R.id.tv_nick_name, userInfo.getName());
                        GlideUtils.loadImg(mContext, userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), mImgFollow);
                    }
                }
                // 统计数量
                helper.setText(R.id.tv_result, String.format("%d条相关的聊天记录", item.getMatchCount()));

                // Names are looked up again at tap time, and the keyword comes from the input's
                // current text rather than from the search that produced this row. Conversation
                // types other than PRIVATE and GROUP do nothing on tap.
                helper.itemView.setOnClickListener(v -> {
                    if (conversationType == Conversation.ConversationType.PRIVATE) {
                        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                        // The name argument is null when the user isn't in the cache.
                        SearchSingleChatActivity.start(conversation.getTargetId(), info == null ? null : info.getName(),
                                etInputFriend.getTextEx());
                    } else if (conversationType == Conversation.ConversationType.GROUP) {
                        Group info = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
                        SearchGroupChatActivity.start(conversation.getTargetId(), info == null ? null : info.getName(), etInputFriend.getTextEx());
                    }
                });
            }
        };

        // Binding comes first because the layout-id form of setEmptyView inflates the empty layout
        // against the attached RecyclerView.
        quickAdapter.bindToRecyclerView(rcvSearch);
        quickAdapter.setEmptyView(R.layout.empty_message);

        // isShowContainer returns false, so containerInit stays GONE here and after every edit.
        containerInit.setVisibility(isShowContainer() ? View.VISIBLE : View.GONE);

        etInputFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                containerInit.setVisibility(isShowContainer() ? View.VISIBLE : View.GONE);
                // Clearing the input hides the list and skips the search, leaving the last results
                // in the adapter until the next non-empty search replaces them.
                boolean isEmpty = TextUtils.isEmpty(s);
                rcvSearch.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (!isEmpty) {
                    searMsg(s.toString());
                }
            }
        });

    }

    /**
     * Returns false, which keeps containerInit hidden.
     */
    private boolean isShowContainer() {
        return false;
    }

    private BaseQuickAdapter<SearchConversationResult, BaseViewHolder> quickAdapter;

    private void searMsg(String content) {
        // The search is limited to the conversation types from RongManagerUtils and to messages
        // whose object name is "RC:TxtMsg".
        RongIMClient.getInstance().searchConversations(content, // 关键字
                RongManagerUtils.getConversationTypes(), // 会话类型
                new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> conversations) {
                        // setNewData replaces the whole list; an empty result shows the
                        // empty_message layout set in initData.
                        quickAdapter.setNewData(conversations);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }

}
