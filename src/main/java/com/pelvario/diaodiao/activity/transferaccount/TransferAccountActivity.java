/*
 * Screen for sending a money transfer to one chat contact, identified by the "targetId" extra.
 * initData shows the contact from the IM user cache and watches the amount field: it caps the
 * amount at 20000, reformats it, and enables the transfer button only for a non-zero amount.
 * Tapping transfer requests user info, and loadSuccess checks the balance (held in cents) before
 * opening a PayDialog. The dialog callback sends a request in integer cents through the presenter.
 * sendSuccess converts the amount back, posts a transfer message into the private conversation and
 * closes the screen.
 */
package com.pelvario.diaodiao.activity.transferaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.transferaccount.TransferAccountMessage;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.redpackage.SendRedpacketResponse;
import com.pelvario.diaodiao.model.redpackage.TransferAccountRequest;
import com.pelvario.diaodiao.model.redpackage.UserInfoResponse;
import com.pelvario.diaodiao.presenter.transferaccount.TransferAccountPresenter;
import com.pelvario.diaodiao.utils.DecimalInputFilter;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.PayDialog;
import com.pelvario.diaodiao.view.DialogFragmentDataCallback;
import com.pelvario.diaodiao.view.InputDialogFragment;
import com.pelvario.diaodiao.view.KeyValueView;
import com.pelvario.diaodiao.view.customimage.CustomImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.DecimalFormat;

public class TransferAccountActivity extends BaseActivity<TransferAccountPresenter> implements DialogFragmentDataCallback {

    @BindView(R.id.civ_head)
    CustomImageView civHead;
    @BindView(R.id.tv_username)
    TextView       tvUsername;
    @BindView(R.id.tv_money)
    EditText       tvMoney;
    @BindView(R.id.tv_add_tips)
    KeyValueView   tvAddTips;
    @BindView(R.id.tv_transfer)
    TextView       tvTransfer;
    /**
     * Contact id from the intent, used both as the transfer recipient and as the private
     * conversation target.
     */
    private String targetId;
    /**
     * Rebuilt on every successful balance check, so each tap on transfer shows a fresh pay dialog.
     */
    private PayDialog mDialogPay;
    /**
     * Amount last seen by the watcher, always with two decimals and grouping, e.g. 1234.5 gives
     * "1,234.50".
     */
    private String formatMoney;

    @Override
    public void initData(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        // The name is only shown when a portrait URI exists as well, so a cached user without a
        // portrait leaves both views unset.
        if (null != userInfo && null != userInfo.getPortraitUri()) {
            GlideUtils.loadImg(this, userInfo.getPortraitUri().toString(), civHead);
            tvUsername.setText(userInfo.getName());
        }
        tvMoney.setFilters(new InputFilter[]{new DecimalInputFilter()});
        tvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double money = 0;
                // "0" and "0." count as zero without parsing, so the button stays disabled while a
                // leading zero is typed on the way to an amount like "0.5".
                if (!TextUtils.isEmpty(s) && !(s.toString().equals("0.") || s.toString().equals("0"))) {
                    money = Double.parseDouble(s.toString());
                    // Amounts over the cap are replaced in place. For example, typing 25000 leaves
                    // "20000" in the field and money at 20000.0.
                    if (money > 20000.0) {
                        // The watcher is detached around the replace so the edit does not call
                        // afterTextChanged recursively.
                        tvMoney.removeTextChangedListener(this);
                        s.replace(0, s.length(), "20000");
                        tvMoney.addTextChangedListener(this);
                        money = 20000.0;
                    }
                }
                // Empty, "0" and "0." input all leave money at 0 and keep the button disabled.
                tvTransfer.setEnabled(money != 0);

                DecimalFormat df = new DecimalFormat("#,##0.00");

                // Input ending in "." is not reformatted, so the user can go on typing decimals.
                // Otherwise the text is rewritten from the amount; the input filter drops the
                // grouping commas, so "01234.50" becomes "1234.5". The
                // watcher is detached around replace so the edit does not re-enter
                // afterTextChanged.
                if (money != 0 && !s.toString().endsWith(".")) {
                    DecimalFormat inputFormat = new DecimalFormat("#,##0.##");
                    tvMoney.removeTextChangedListener(this);
                    s.replace(0, s.length(), inputFormat.format(money));
                    tvMoney.addTextChangedListener(this);
                }
                formatMoney = String.valueOf(df.format(money));

            }
        });
    }


    @Override
    public TransferAccountPresenter newP() {
        return new TransferAccountPresenter();
    }

    public void sendSuccess(TransferAccountRequest request, SendRedpacketResponse response) {
        showMsg("转账成功");
        // The request amount was stored as integer cents and is turned back into units for the
        // chat message. For example, "123450" becomes "1234.5".
        request.amount = "" + ((Double.parseDouble(request.amount)/ 100.0));
        // The note shown in the chat message comes from the same key text that was sent as the
        // request remark.
        TransferAccountMessage redPacketMessage = TransferAccountMessage.obtain(request, 1, response.id, tvAddTips.getKeyText());
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, redPacketMessage);
        // Extra "1" is set on a new transfer message. The detail screen later overwrites the extra
        // with the transfer status, and it uses "2" for receive messages and "4" for return
        // messages.
        message.setExtra("1");
        RongIM.getInstance().sendMessage(message, "[转账]", "[转账]", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // The screen closes as soon as the SDK reports the message attached, without
                // waiting for the send result.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_account;
    }

    public void loadError(String msg) {
        ToastUtils.showShort(msg);
    }

    public void loadSuccess(UserInfoResponse response) {
        // The available balance arrives in cents. For example, 5000 gives 50.0, so entering 60
        // stops with the insufficient-balance message and no dialog.
        double accountAmount = response.getAvailableBalance() / 100.0;
        // The field text is parsed directly, which relies on the watcher having left no grouping
        // commas in it.
        double sendAmount = Double.parseDouble(tvMoney.getText().toString());
        if(accountAmount < sendAmount){
            showMsg("当前余额不足");
            return ;
        }
        mDialogPay = new PayDialog(TransferAccountActivity.this);
        mDialogPay.setPayInfo(String.valueOf(sendAmount));
        // The money passed back by the dialog, not the field, becomes the request amount. The
        // payment password and the current note are added to the request.
        mDialogPay.setOnSendRedPacketListener((reword, pwd, money) -> {
            TransferAccountRequest request = new TransferAccountRequest();
            request.recipient = targetId;
            // The dialog amount is converted to integer cents, rounded to the nearest cent.
            request.amount = "" + Math.round(Double.valueOf(money)*100);
            request.payPwd = pwd;
            request.remark = tvAddTips.getKeyText();
            getP().sendTransfer(request);
        });
        mDialogPay.show();
    }

    @OnClick({R.id.tv_add_tips, R.id.tv_transfer})
    public void onViewClicked(View view) {
        // The note row opens the input dialog, which talks back through getCommentText and
        // onActionClick. The transfer button starts the balance check, and loadSuccess continues
        // the flow.
        switch (view.getId()) {
            case R.id.tv_add_tips:
                InputDialogFragment fragment = InputDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), "transfer");
                break;
            case R.id.tv_transfer:
                getP().getUserInfo();
                break;
        }
    }

    @Override
    public String getCommentText() {
        // The note is kept as the row's key text and is empty until one is entered.
        return tvAddTips.getKeyText();
    }

    @Override
    public void onActionClick(String comment) {
        // An empty comment clears the note and restores the prompt label. Any other comment
        // becomes the note, and the label switches to the edit action.
        if (TextUtils.isEmpty(comment)) {
            tvAddTips.setKeyText("");
            tvAddTips.setValueText("添加转账说明");
        } else {
            tvAddTips.setKeyText(comment);
            tvAddTips.setValueText("修改");
        }
    }
}
