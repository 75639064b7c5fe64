/*
 * Collects the amount, share count and greeting for a red packet, then sends it in steps. Tapping
 * send checks the input and asks the presenter for the user info. loadSuccess checks the balance
 * and opens the pay dialog. The dialog's callback builds the request for sendPacket. sendSuccess
 * posts the packet into the chat and closes the screen. Amounts stay in whole cents and become
 * yuan only for display. The fields are read again at each step instead of being stored.
 */
package com.pelvario.diaodiao.activity.redpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPackageEntity;
import com.pelvario.diaodiao.activity.ext_rong.redpackage.RedPacketMessage;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.group.GroupInfo;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketRequest;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.presenter.redpackage.RedPackagePresenter;
import com.pelvario.diaodiao.utils.PayDialog;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 发红包 from a chat: amount (and, in a group, the number of shares) and a greeting. The balance is
 * checked, the pay password taken, and the packet goes into the chat as a message.
 */
public class SendRedPacketActivity extends BaseActivity<RedPackagePresenter> {
    /**
     * Both are read from the start intent. They choose the conversation type and whether the
     * request names a group or a user.
     */
    private boolean isGroup;
    private String targetId;
    private EditText etMoney;
    private EditText etCount;
    private EditText etWord;
    private TextView tvGroupCount;

    /**
     * Builds the intent that initData reads back; targetId is the group id when isGroup is true
     * and the receiving user's id otherwise.
     */
    public static Intent getStartIntent(Context context, boolean isGroup, String targetId) {
        return new Intent(context, SendRedPacketActivity.class).putExtra("isGroup", isGroup).putExtra("targetId", targetId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public RedPackagePresenter newP() {
        return new RedPackagePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        targetId = getIntent().getStringExtra("targetId");
        etMoney = findViewById(R.id.et_money);
        etCount = findViewById(R.id.et_count);
        etWord = findViewById(R.id.et_word);
        tvGroupCount = findViewById(R.id.tv_group_count);
        // Only a group shows the share field and loads its member count; for a private chat
        // shares() ignores the count field.
        if (isGroup) {
            etCount.setVisibility(View.VISIBLE);
            tvGroupCount.setVisibility(View.VISIBLE);
            getP().getGroupDetail(targetId);
        }
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Checks only that both values are positive; the balance check waits until the user
            // info arrives.
            if (cents() <= 0 || shares() <= 0) {
                ToastUtils.showShort("请输入金额和个数");
                return;
            }
            // Payment continues in loadSuccess once the presenter delivers the user info.
            getP().getUserInfo();
        });
    }

    private long cents() {
        String money = etMoney.getText().toString();
        // Converts yuan text to whole cents with rounding: "0.29" times 100 is 28.999999999999996
        // as a double, and Math.round gives 29 where truncation would give 28. An empty field or a
        // lone "." counts as 0.
        return TextUtils.isEmpty(money) || money.equals(".") ? 0 : Math.round(Double.parseDouble(money) * 100);
    }

    private int shares() {
        String count = etCount.getText().toString();
        // A private packet always has one share; in a group an empty field gives 0, which the send
        // check rejects.
        return !isGroup ? 1 : TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public void onGroupInfo(GroupInfo content) {
        // The member count is only shown; it does not limit the number of shares.
        tvGroupCount.setText("本群共" + content.getMemberAmount() + "人");
    }

    /**
     * The balance (cents) covers the packet: the pay password is asked for, then it is sent.
     */
    public void loadSuccess(UserInfoResponse userInfoResponse) {
        long cents = cents();
        // Balance and packet are both in cents, e.g. a balance of 500 with input "6" (600 cents)
        // stops here.
        if (userInfoResponse.getAvailableBalance() < cents) {
            showMsg("当前余额不足");
            return;
        }
        PayDialog payDialog = new PayDialog(this);
        // Shown in yuan, e.g. 1250 cents displays "12.5".
        payDialog.setPayInfo(String.valueOf(cents / 100.0));
        // The request uses the cents value checked above and reads the share count and greeting
        // again from the fields when the password is entered.
        payDialog.setOnSendRedPacketListener((reword, pwd, money) -> {
            SendRedpacketRequest request = new SendRedpacketRequest();
            // kind "2" marks a group packet and "1" a private one.
            request.kind = isGroup ? "2" : "1";
            request.amount = String.valueOf(cents);
            request.total = String.valueOf(shares());
            // If the greeting is empty, the field's hint text is sent instead.
            request.describes = TextUtils.isEmpty(etWord.getText()) ? etWord.getHint().toString() : etWord.getText().toString();
            // A private packet names its receiver, a group packet its group.
            if (isGroup) {
                request.groupId = targetId;
            } else {
                request.user_id = targetId;
            }
            request.password = pwd;
            getP().sendPacket(request);
        });
        payDialog.show();
    }

    public void loadError(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The server made the packet; it goes into the chat, unopened (extra "0").
     */
    public void sendSuccess(String redPacketId, SendRedpacketRequest request) {
        // Turns cents back into yuan for the message, e.g. "1250" becomes "12.5".
        String money = String.valueOf(Long.parseLong(request.amount) / 100.0);
        RedPacketMessage content = RedPacketMessage.obtain(redPacketId, money, UserManagerUtils.getUserId(),
                request.describes, request.describes, "0");
        Message message = Message.obtain(targetId, isGroup ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, content);
        // The same "[红包]" text is passed as both the push content and the push data.
        RongIM.getInstance().sendMessage(message, "[红包]", "[红包]", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // The result is set and the screen closes once the message is stored locally,
                // without waiting for delivery.
                setResult(RESULT_OK, new Intent().putExtra("redpackage", new RedPackageEntity()));
                finish();
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
