/*
 * Shows the red-packet and transfer messages of one chat as a searchable list, newest first.
 * initData reads the chat target from the launching Intent and sets up the adapter over
 * messagesFilter. It then starts two asynchronous history queries that both append into
 * messagesAll; two flags make the second one to finish sort the combined list and rebuild the
 * filter. Each edit in the search box reruns filterMessage, which rebuilds messagesFilter from
 * messagesAll by matching the query against text built the same way as the row titles. Tapping a
 * row opens the conversation at that message's sent time.
 */
package com.pelvario.diaodiao.activity.partner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.utils.RongManagerUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天中的红包和转账记录
 */
public class ChatMoneyActivity extends BaseActivity {


    @BindView(R.id.et_input_friend)
    XEditText etInputFriend;
    @BindView(R.id.rcv_chat_money)
    RecyclerView rcvChatMoney;

    /**
     * Every fetched message from both history queries, sorted newest first once both have
     * reported; the source that filterMessage copies from.
     */
    private List<Message> messagesAll = new ArrayList<>();
    /**
     * The adapter's own backing list: filterMessage clears and refills it in place, so it must not
     * be reassigned or the adapter would keep showing the old list.
     */
    private List<Message> messagesFilter = new ArrayList<>();
    /**
     * Set by the red-packet and transfer query callbacks respectively, on success or error;
     * whichever callback finds the other flag already set runs updateResource, so the merge
     * happens once both results are in.
     */
    private boolean isRedLoad, isTransferLoad;
    private BaseQuickAdapter<Message,BaseViewHolder> quickAdapter;

    private String targetId, targetName;
    private boolean isGroup;

    /**
     * Two fixed decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat format = new DecimalFormat("####0.00");

    @Override
    public void initData(Bundle savedInstanceState) {

        // Extras put by start(); isGroup defaults to false, which selects a private conversation
        // type below.
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        etInputFriend.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, including before the history has loaded, in which case
                // messagesAll is still empty and the list stays empty.
                filterMessage();
            }
        });

        Conversation.ConversationType type;
        if (!isGroup){
            type = Conversation.ConversationType.PRIVATE;
        }else{
            type = Conversation.ConversationType.GROUP;
        }

        List<String> list = new ArrayList<>();
        list.add("RCD:ZJYLRedPockredMSG");
        if (!isGroup){
            list.add("RCD:ZJYLTransferMSG");
        }
        rcvChatMoney.setLayoutManager(new LinearLayoutManager(this));
        rcvChatMoney.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(this, 1.0F)));
        // Binds rows straight to messagesFilter; convert builds the title, the amount or content
        // line and the status line from the message content type.
        quickAdapter = new BaseQuickAdapter<Message,BaseViewHolder>(R.layout.item_redpacket_transfer,messagesFilter) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                MessageContent content = item.getContent();
                String messageTextBri = "";
                String targetTextBri = "";
                CustomImageView civ = helper.getView(R.id.civ_head);
                StringBuilder stringBuilder = new StringBuilder();
                // Sender profile from the Rong cache; when missing, the name falls back to "好友"
                // and the avatar URL to an empty string.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(item.getSenderUserId());
                String name = userInfo == null ? "好友" : userInfo.getName();

                GlideUtils.loadImg(ChatMoneyActivity.this,userInfo == null || userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(),civ);

                if (content instanceof TransferAccountMessage) { //转账消息
                    helper.setImageResource(R.id.iv_red_packet_icon,R.mipmap.icon_trade_transfer);
                    TransferAccountMessage transferAccountMessage = (TransferAccountMessage) content;
                    // amount is parsed as hundredths, e.g. "1250" gives 1250 / 100 = 12.5, shown
                    // as "￥ 12.50".
                    messageTextBri = "￥ " + format.format(Double.parseDouble(transferAccountMessage.amount) / 100);
                    String extra = item.getExtra();
                    // The message extra carries the transfer state: "3" or "4" show "已退还", "2"
                    // shows "已收款", anything else leaves the status blank.
                    if ("3".equals(extra) || "4".equals(extra)) {
                        targetTextBri = "已退还";
                    } else if ("2".equals(extra)) {
                        targetTextBri = "已收款";
                    }
                    if (item.getSenderUserId().equals(UserManagerUtils.getUserId())) {
                        if (transferAccountMessage.messageType.equals("0")) {
                            stringBuilder.append("我发起转账");
                        }else {
                            stringBuilder.append(name);
                            stringBuilder.append("转账给我");
                        }
                    } else {
                        if (transferAccountMessage.messageType.equals("0")){
                            stringBuilder.append(name);
                            stringBuilder.append("转账给我");
                        }else {
                            stringBuilder.append("我发起转账");
                        }
                    }
                } else if (content instanceof RedPacketMessage) { //红包消息
                    helper.setImageResource(R.id.iv_red_packet_icon,R.mipmap.pic_tranct_red);
                    RedPacketMessage redPacketMessage = (RedPacketMessage) content;
                    messageTextBri = redPacketMessage.content;
                    // The red-packet status line is derived from the message extra by
                    // RedPacketMessage itself.
                    targetTextBri = redPacketMessage.getStatusText(item.getExtra());
                    if (item.getSenderUserId().equals(UserManagerUtils.getUserId())) {
                        stringBuilder.append("我发了一个红包");
                    } else {
                        stringBuilder.append(name);
                        stringBuilder.append("发了一个红包");
                    }
                }

                helper.setText(R.id.tv_title,stringBuilder.toString());
                // Dates are formatted the way the Rong conversation list formats them.
                helper.setText(R.id.tv_date_time, RongDateUtils.getConversationListFormatDate(item.getSentTime(),mContext));
                helper.setText(R.id.tv_bri_mess,messageTextBri);
                helper.setText(R.id.tv_bri_target,targetTextBri);
            }
        };
        quickAdapter.bindToRecyclerView(rcvChatMoney);

        // Positions index messagesFilter, the list the adapter shows, not messagesAll.
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Message message = messagesFilter.get(position);
            // Opens the chat with this target, positioned by the message's sent time.
            RongManagerUtils.startConversation(ChatMoneyActivity.this,targetId,targetName,message.getSentTime(),isGroup);
        });

        // Asks for up to Integer.MAX_VALUE red-packet messages of the chosen conversation type;
        // results are appended in arrival order and sorted only after both queries report.
        RongIM.getInstance().getHistoryMessages(type, targetId, "RCD:ZJYLRedPockredMSG", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                isRedLoad = true;
                if (messages != null){
                    messagesAll.addAll(messages);
                }
                if (isTransferLoad) updateResource();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed query still counts as finished, so the other query's results are shown
                // instead of waiting forever.
                isRedLoad = true;
                if (isTransferLoad) updateResource();
            }
        });

        // Mirror of the red-packet query; its callbacks set isTransferLoad and check isRedLoad.
        RongIM.getInstance().getHistoryMessages(type, targetId, "RCD:ZJYLTransferMSG", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                isTransferLoad = true;
                if (messages != null){
                    messagesAll.addAll(messages);
                }
                if (isRedLoad) updateResource();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                isTransferLoad = true;
                if (isRedLoad) updateResource();
            }
        });

    }

    private void updateResource(){
        if (messagesAll != null){
            // Sorts by sentTime descending by comparing o2 to o1: messages sent at 100 and 200 end
            // up ordered 200, then 100.
            Collections.sort(messagesAll, (o1, o2) -> Long.valueOf(o2.getSentTime()).compareTo(o1.getSentTime()));
        }
        // Applies the current search text to the freshly sorted list and refreshes the adapter.
        filterMessage();
    }

    /**
     * Rebuilds messagesFilter in place from messagesAll. An empty query keeps everything;
     * otherwise a message stays only if the query is a substring of the text built for it, and
     * messages of any other content type are dropped.
     */
    private void filterMessage() {
        String query = etInputFriend.getText().toString();
        messagesFilter.clear();
        if (TextUtils.isEmpty(query)) {
            messagesFilter.addAll(messagesAll);
        }else {
            for (Message message : messagesAll) {
                MessageContent content = message.getContent();
                StringBuilder stringBuilder = new StringBuilder();
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                String name = userInfo == null ? "好友" : userInfo.getName();
                if (content instanceof TransferAccountMessage){
                    TransferAccountMessage transferAccountMessage = (TransferAccountMessage) content;
                    String targetTextBri = "";
                    String extra = message.getExtra();
                    if ("3".equals(extra) || "4".equals(extra)) {
                        targetTextBri = "已退还";
                    } else if ("2".equals(extra)) {
                        targetTextBri = "已收款";
                    }
                    if (message.getSenderUserId().equals(UserManagerUtils.getUserId())) {
                        if (transferAccountMessage.messageType.equals("0")) {
                            // Unlike the row title, the searchable text appends the transfer
                            // status, so typing "已收款" finds received transfers.
                            stringBuilder.append("我发起转账").append(targetTextBri);
                        }else {
                            stringBuilder.append(name).append("转账给我").append(targetTextBri);
                        }
                    } else {
                        if (transferAccountMessage.messageType.equals("0")){
                            stringBuilder.append(name).append("转账给我").append(targetTextBri);
                        }else {
                            stringBuilder.append("我发起转账").append(targetTextBri);
                        }
                    }
                    if (stringBuilder.toString().contains(query)){
                        messagesFilter.add(message);
                    }
                }else if (content instanceof RedPacketMessage){
                    RedPacketMessage redPacketMessage = (RedPacketMessage) content;
                    if (message.getSenderUserId().equals(UserManagerUtils.getUserId())) {
                        // The searchable text is the title plus the red-packet content and status
                        // text, so a query matching any of them keeps the message.
                        stringBuilder.append("我发了一个红包").append(redPacketMessage.content).append(redPacketMessage.getStatusText(message.getExtra()));
                    } else {
                        stringBuilder.append(name).append("发了一个红包").append(redPacketMessage.content).append(redPacketMessage.getStatusText(message.getExtra()));
                    }
                    if (stringBuilder.toString().contains(query)){
                        messagesFilter.add(message);
                    }
                }
            }
        }
        // A full refresh, since the filtered list can change arbitrarily between calls.
        quickAdapter.notifyDataSetChanged();
    }

    /**
     * Launch helper; the extra keys must match the ones initData reads.
     */
    public static void start(BaseActivity activity,String targetId,String targetName,boolean isGroup){
        activity.startActivity(new Intent(activity,ChatMoneyActivity.class)
                .putExtra("targetId",targetId)
                .putExtra("targetName",targetName)
                .putExtra("isGroup",isGroup)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_money;
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
