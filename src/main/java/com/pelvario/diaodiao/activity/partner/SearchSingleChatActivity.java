/*
 * Searches the message history of one private conversation, whose id and name arrive as intent
 * extras, and lists the matches with sender, text and date. initData builds the list and its
 * adapter, then attaches a text watcher so that every non-empty edit runs searMsg, and each result
 * replaces the list. A prefilled keyword is set after the watcher is attached, so it triggers the
 * first search. While the input is empty the list is hidden, and if a conversation id is present,
 * a panel of date, image/video and transfer shortcuts shows instead. Cancel always closes the
 * screen.
 */
package com.pelvario.diaodiao.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.RongManagerUtils;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

public class SearchSingleChatActivity extends BaseActivity {

    @BindView(R.id.et_input_friend)
    XEditText   etInputFriend;
    @BindView(R.id.tv_cancel)
    TextView    tvCancel;
    @BindView(R.id.tv_datetime)
    TextView    tvDatetime;
    @BindView(R.id.tv_img_video)
    TextView    tvImgVideo;
    @BindView(R.id.tv_money)
    TextView    tvMoney;
    @BindView(R.id.container_init)
    LinearLayout containerInit;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;

    /**
     * Id of the other user; it scopes the search and the shortcuts, and while it is null or empty
     * the panel stays hidden.
     */
    private String                             targetId;
    private String                             targetName;
    private String                             keyword;
    private BaseQuickAdapter<Message, BaseViewHolder> quickAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        // Missing extras leave these fields null.
        keyword = getIntent().getStringExtra("keyword");
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        rcvSearch.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));
        quickAdapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_search_chat) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                long receivedTime = item.getReceivedTime();
                // Formatted once per row and shown in tv_date_time; the same receivedTime is
                // passed to the conversation on click.
                String datetime = RongDateUtils.getConversationListFormatDate(receivedTime, mContext);
                MessageContent content = item.getContent();
                // Only text messages fill tv_result; other content types don't set it.
                if (content instanceof TextMessage) {
                    helper.setText(R.id.tv_result, ((TextMessage) content).getContent());
                }
                ImageView avatarImageView = helper.getView(R.id.img_follow);
                String senderUserId = item.getSenderUserId();
                // The sender is looked up by id in the library's user info cache; the lookup can
                // return null, and the check below then leaves the name and avatar unset.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
                // the conversation partner, used as the title when opening the chat
                UserInfo findInfo = RongUserInfoManager.getInstance().getUserInfo(item.getTargetId());
                if (userInfo != null) {
                    helper.setText(R.id.tv_nick_name, userInfo.getName());
                    //直接根据Uri加载
                    GlideUtils.loadImg(mContext, userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : null, avatarImageView);
                }

                // Set after the sender block, so the date shows even when the sender isn't cached.
                helper.setText(R.id.tv_date_time, datetime);
                //点击了某一条数据 进入到对应的界面
                helper.itemView.setOnClickListener(view -> {
                    // Opens the conversation with the message's own target id, the partner's
                    // cached name or "" when it isn't cached, and the message time; it passes
                    // false where the group search passes true.
                    RongManagerUtils.startConversation(mContext, item.getTargetId(), findInfo != null ? findInfo.getName() : "", receivedTime, false);
                });
            }
        };
        quickAdapter.bindToRecyclerView(rcvSearch);

        // The panel state is set here before any text is entered, because the watcher only runs on
        // later changes.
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
                // This is recomputed on each change because isShowContainer reads the current
                // input text.
                containerInit.setVisibility(isShowContainer() ? View.VISIBLE : View.GONE);
                boolean isEmpty = TextUtils.isEmpty(s);
                // An empty input hides the list but keeps the adapter data, so the previous
                // results come back into view until the next search returns.
                rcvSearch.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (!isEmpty) {
                    //这里需要去搜索对应的内容
                    String keywords = s.toString();
                    // Every edit starts a new search; the list shows whichever result arrives
                    // last.
                    searMsg(keywords);
                }
            }
        });
        if (!TextUtils.isEmpty(keyword)) {
            // This triggers the watcher, so a non-empty keyword searches right away and hides the
            // panel.
            etInputFriend.setText(keyword);
        }
    }

    private boolean isShowContainer() {
        // Example: empty input with targetId "u1" gives true; any text, or a null or empty id,
        // gives false. No search state is involved here, unlike the group search.
        boolean isShow = TextUtils.isEmpty(etInputFriend.getText().toString()) && !TextUtils.isEmpty(targetId);
        return isShow;
    }

    private void searMsg(String s) {
        // The search covers only the PRIVATE conversation with this targetId.
        RongIMClient.getInstance().searchMessages(Conversation.ConversationType.PRIVATE, targetId, s, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // The callback's list replaces earlier results rather than being added to them.
                quickAdapter.setNewData(messages);
            }

            // On failure the previous results stay on screen.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_datetime, R.id.tv_img_video, R.id.tv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // This screen has no intermediate state, so cancel always leaves it.
                finish();
                break;
            case R.id.tv_datetime: //时间搜索
                // The shortcuts open their screens for the same conversation with false, where the
                // group search passes true.
                ChatDateSelectActivity.startChatDateActivity(this, targetId, targetName, false);
                break;
            case R.id.tv_img_video://图片搜索
                ChatImgVideoActivity.startChatImgVideoActivity(this, targetId, targetName, false);
                break;
            case R.id.tv_money: //转账搜索
                ChatMoneyActivity.start(this, targetId, targetName, false);
                break;
            default:
                break;
        }
    }

    public static void start(String targetId, String targetName) {
        // An empty keyword opens the screen with a blank input and runs no search.
        start(targetId, targetName, "");
    }

    public static void start(String targetId, String targetName, String keywords) {
        // The top activity provides the context, so callers need not pass one.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), SearchSingleChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetName", targetName);
        intent.putExtra("keyword", keywords);
        ActivityUtils.startActivity(intent);
    }
}
