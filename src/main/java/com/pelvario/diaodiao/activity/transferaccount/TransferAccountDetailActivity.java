/*
 * Shows the detail of one transfer opened from a chat message and lets the user receive or return
 * it. start launches the screen with the message, its ids and the contact. initData asks the
 * presenter for the detail by trade ID. setTransferAccount stores the result, writes the status
 * into the local message extra, and fills in the status, amount and times. onTransferReceive and
 * onTransferReturn send follow-up messages built from the stored detail, so they need
 * setTransferAccount to have run first.
 */
package com.pelvario.diaodiao.activity.transferaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.RongMessageRefreshEvent;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.base.AppManager;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.response.TransferDetailEntity;
import com.pelvario.diaodiao.presenter.transferaccount.TransferAccountDetailPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class TransferAccountDetailActivity extends BaseActivity<TransferAccountDetailPresenter> {

    @BindView(R.id.tv_transfer_status)
    TextView      tvTransferStatus;
    @BindView(R.id.tv_redenvelope_amount)
    TextView      tvRedenvelopeAmount;
    @BindView(R.id.tv_receive)
    TextView      tvReceive;
    @BindView(R.id.kv_return)
    KeyValueView  kvReturn;
    @BindView(R.id.container_receive)
    LinearLayout  containerReceive;
    @BindView(R.id.kv_transfer_time)
    KeyValueView  kvTransferTime;
    @BindView(R.id.kv_receive_time)
    KeyValueView  kvReceiveTime;

    private String targetId;
    /**
     * The chat message that opened the screen; its tradeID keys both the detail request and the
     * receive request.
     */
    private TransferAccountMessage message;
    /**
     * Local IM message id whose extra is updated with the status; it defaults to 0 when the extra
     * is missing.
     */
    private int messageId;
    private TransferDetailEntity detailEntity;
    /**
     * The amount is shown with two decimals and grouping, e.g. 1234.5 becomes "1,234.50".
     */
    private DecimalFormat format = new DecimalFormat("###,##0.00");
    /**
     * Uid of the original transfer message, passed into the receive and return messages that
     * answer it.
     */
    private String oldMessageUid;

    @Override
    public void initData(Bundle savedInstanceState) {
        message = getIntent().getParcelableExtra("transferMessage");
        targetId = getIntent().getStringExtra("targetId");
        oldMessageUid = getIntent().getStringExtra("oldMessageUid");
        messageId = getIntent().getIntExtra("messageId", 0);
        // The "transferMessage" extra must be present, since tradeID is read from it right away.
        getP().getTransferDetail(message.tradeID);
    }

    @Override
    public TransferAccountDetailPresenter newP() {
        return new TransferAccountDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account_detail;
    }

    public void setTransferAccount(TransferDetailEntity redpacketEntity) {
        this.detailEntity = redpacketEntity;
        // The trade ID is copied onto the detail because the return flow reads transferId from
        // detailEntity, not from the message.
        this.detailEntity.transferId = message.tradeID;
        String extra = String.valueOf(this.detailEntity.status);
        // The numeric status is stored as the local message extra, for example status 3 becomes
        // "3". The refresh event is posted only after the update succeeds.
        RongIM.getInstance().setMessageExtra(messageId, extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(RongMessageRefreshEvent.create(targetId, String.valueOf(messageId), 2, extra));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        tvTransferStatus.setText(detailEntity.getStatusText());
        tvTransferStatus.setCompoundDrawablesWithIntrinsicBounds(0, detailEntity.getStatusDrawable(), 0, 0);
        // The receive controls appear only when the transfer is still waiting and the message says
        // the current user may receive it.
        containerReceive.setVisibility(detailEntity.isWaitReceive() && message.isCanReceive(UserManagerUtils.getUserId()) ? View.VISIBLE : View.GONE);
        tvRedenvelopeAmount.setText(format.format(detailEntity.getAmount()));
        kvTransferTime.setValueText(detailEntity.transferTime);
        // The time row is hidden by default and shown with a matching label only for returned or
        // received transfers. Its value is set in every case.
        kvReceiveTime.setVisibility(View.GONE);
        if (detailEntity.isReturn()) {
            kvReceiveTime.setVisibility(View.VISIBLE);
            kvReceiveTime.setKeyText("退还时间：");
        } else if (detailEntity.isReceived()) {
            kvReceiveTime.setVisibility(View.VISIBLE);
            kvReceiveTime.setKeyText("收款时间：");
        }
        kvReceiveTime.setValueText(detailEntity.receiveTime);
    }

    @OnClick({R.id.tv_receive, R.id.kv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receive:
                getP().receiveTransfer(message.tradeID);
                break;
            case R.id.kv_return:
                // The return flow reads detailEntity, so it depends on the detail having loaded.
                // Confirming the dialog calls returnTransfer with the stored transferId.
                String content = String.format("是否退还%s的转账", detailEntity.getSendUsername());
                new RemindDialog().setContent(content, "取消", "退还")
                    .setSelectedCallBack(aBoolean -> getP().returnTransfer(detailEntity.transferId))
                    .show(getSupportFragmentManager());
                break;
        }
    }

    public static void start(int messageId, String oldMessageUid, TransferAccountMessage redPacketMessage, String targetId) {
        // The screen is launched from whatever activity AppManager reports as current, which must
        // exist when this is called.
        Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
        currentActivity.startActivity(new Intent(currentActivity, TransferAccountDetailActivity.class)
            .putExtra("targetId", targetId)
            .putExtra("messageId", messageId)
            .putExtra("oldMessageUid", oldMessageUid)
            .putExtra("transferMessage", redPacketMessage));
    }

    public void onTransferReceive() {
        // message.explain here still refers to the field. The local Message declared on the next
        // line shadows it for the rest of the method.
        TransferAccountMessage redPacketMessage = TransferAccountMessage.obtainReceive(detailEntity, oldMessageUid, message.explain);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, redPacketMessage);
        // Receive messages carry extra "2". The send outcome is only logged, and the screen stays
        // open.
        message.setExtra("2");
        RongIM.getInstance().sendMessage(message, "[转账收款]", "[转账收款]", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtils.e("");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.e("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("");
            }
        });
    }

    public void onTransferReturn() {
        TransferAccountMessage redPacketMessage = TransferAccountMessage.obtainReturn(detailEntity, oldMessageUid, message.explain);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, redPacketMessage);
        // Return messages carry extra "4".
        message.setExtra("4");
        RongIM.getInstance().sendMessage(message, "[转账退还]", "[转账退还]", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // The screen closes once the return message is attached, without waiting for
                // delivery.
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
