/*
 * Searches the message history of one group conversation, whose id and name arrive as intent
 * extras, and lists the matching messages. initData builds the list and its adapter, then attaches
 * a text watcher so that every non-empty edit of the input runs searMsg, and each search result
 * replaces the adapter data. The prefilled keyword is set only after the watcher is attached, so
 * it triggers the first search. While the input is empty the list is hidden, and if searchType is
 * 0 and a group id is present, a panel of shortcuts to date, image/video and transfer searches
 * shows instead. The static start methods build the launching intent.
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

import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

public class SearchGroupChatActivity extends BaseActivity {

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
     * Group id used for the message search, the shortcuts and every opened conversation; while it
     * is null or empty the shortcut panel stays hidden.
     */
    private String                             targetId;
    private String                             targetName;
    /**
     * Optional keyword placed in the input once, at startup.
     */
    private String                             keyword;
    private BaseQuickAdapter<Message, BaseViewHolder> quickAdapter;

    /**
     * Search state: 0 is the initial state, in which cancel closes the screen and the shortcut
     * panel may show; any other value makes cancel reset it to 0 and clear the input instead.
     */
    private int searchType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras leave these fields null, and TextUtils.isEmpty treats a null targetId
        // like an empty one.
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        keyword = getIntent().getStringExtra("keyword");
        rcvSearch.setLayoutManager(new LinearLayoutManager(this));
        // 1 dp is converted to pixels for the spacing between rows.
        rcvSearch.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1)));
        quickAdapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_search_chat) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                long receivedTime = item.getReceivedTime();
                RongDateUtils.getConversationListFormatDate(receivedTime, mContext);
                MessageContent content = item.getContent();
                if (content instanceof TextMessage) {
                    helper.setText(R.id.tv_result, ((TextMessage) content).getContent());
                }
                // Sender name and avatar come from the user info attached to the message content,
                // not from a user cache; a sender without a portrait gets an empty address.
                UserInfo userInfo = content.getUserInfo();
                helper.setText(R.id.tv_nick_name, userInfo.getName());
                //直接根据Uri加载
                ImageView avatarImageView = helper.getView(R.id.img_follow);
                GlideUtils.loadImg(mContext, userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), avatarImageView);
                //点击了某一条数据 进入到对应的界面
                helper.itemView.setOnClickListener(view -> {
                    // Opens this group chat, true marking it as a group.
                    RongManagerUtils.startConversation(mContext, targetId, targetName, receivedTime, true);
                });
            }
        };
        // Binding attaches the adapter to the list so that later setNewData calls redraw it.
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
                // This is recomputed on every change because isShowContainer reads the current
                // input text.
                containerInit.setVisibility(isShowContainer() ? View.VISIBLE : View.GONE);
                boolean isEmpty = TextUtils.isEmpty(s);
                // Clearing the input hides the list but leaves the adapter data, so the old
                // results reappear when the list is shown again, until the next search returns.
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
            // This runs the watcher above, so a non-empty keyword hides the panel, shows the list
            // and searches at once; "" or null leaves the screen in its initial state.
            etInputFriend.setText(keyword);
        }
    }

    private boolean isShowContainer() {
        // Example: empty input, searchType 0 and targetId "g1" give true; typing one character, or
        // a null targetId, gives false.
        boolean isShow = TextUtils.isEmpty(etInputFriend.getText().toString()) && (searchType == 0) && !TextUtils.isEmpty(targetId);
        return isShow;
    }

    private void searMsg(String s) {
        // The search covers only the GROUP conversation with this targetId, and the callback
        // receives the matching messages.
        RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, targetId, s, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // The new list replaces all earlier results rather than being appended to them.
                quickAdapter.setNewData(messages);
            }

            // On failure the list keeps whatever results it showed before.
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
                // With searchType 0, cancel leaves the screen; otherwise it returns the search to
                // its initial state without leaving.
                if (searchType == 0) {
                    finish();
                } else {//还原到初始状态
                    searchType = 0;
                    etInputFriend.setTextEx("");
                }
                break;
            case R.id.tv_datetime: //时间搜索
                // Each shortcut opens its own screen for the same group and passes true as its
                // last argument, the same flag the message click passes.
                ChatDateSelectActivity.startChatDateActivity(this, targetId, targetName, true);
                break;
            case R.id.tv_img_video://图片搜索
                ChatImgVideoActivity.startChatImgVideoActivity(this, targetId, targetName, true);
                break;
            case R.id.tv_money: //转账搜索
                ChatMoneyActivity.start(this, targetId, targetName, true);
                break;
            default:
                break;
        }
    }

    public static void start(String targetId, String targetName) {
        // An empty keyword opens the screen with a blank input and no initial search.
        start(targetId, targetName, "");
    }

    public static void start(String targetId, String targetName, String keywords) {
        // The top activity serves as the intent's context, so start can be called without one.
        Intent intent = new Intent(ActivityUtils.getTopActivity(), SearchGroupChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetName", targetName);
        intent.putExtra("keyword", keywords);
        ActivityUtils.startActivity(intent);
    }
}
