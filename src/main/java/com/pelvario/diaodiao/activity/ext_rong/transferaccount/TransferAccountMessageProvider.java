/*
 * Renders transfer messages in the chat list. newView inflates the item layout and caches its
 * three views in a ViewHolder tag; bindView reuses that holder to show the amount with two
 * decimals, choose an icon and label from messageType, the resolved state and the message
 * direction, and dim finished transfers. The state comes from the UI message's extra when that is
 * non-empty, otherwise from the message's own state field. Tapping an item opens the transfer
 * detail screen, and the conversation summary is a fixed label.
 */
package com.pelvario.diaodiao.activity.ext_rong.transferaccount;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.transferaccount.TransferAccountDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.text.DecimalFormat;

@ProviderTag(messageContent = TransferAccountMessage.class)
public class TransferAccountMessageProvider extends IContainerItemProvider.MessageProvider<TransferAccountMessage> {
    class ViewHolder {
        TextView tvContent;
        ImageView ivTransferIcon;
        TextView tvTarget;

    }

    private Context con;
    /**
     * Always prints two decimals and at least one integer digit, so 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat format = new DecimalFormat("#####0.00");

    @Override
    public View newView(Context con, ViewGroup viewGroup) {
        View view = LayoutInflater.from(con).inflate(R.layout.item_transfer_msg, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent =  view.findViewById(R.id.tv_bri_mess);
        holder.ivTransferIcon = view.findViewById(R.id.iv_transfer_icon);
        holder.tvTarget = view.findViewById(R.id.tv_bri_target);
        view.setTag(holder);
        this.con = con;
        return view;
    }

    @Override
    public void bindView(View view, int i, TransferAccountMessage transferAccountMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        double amount = Double.parseDouble(transferAccountMessage.amount);
        holder.tvContent.setText(format.format(amount));
        String state;
        // A non-empty extra on the UI message overrides the state stored in the message content.
        if (!TextUtils.isEmpty(uiMessage.getExtra())) {
            state = uiMessage.getExtra();
        } else {
            state = transferAccountMessage.state;
        }
        if ("0".equals(transferAccountMessage.messageType)) {
            if ("3".equals(state) || "4".equals(state)) {
                holder.tvTarget.setText("对方已退还");
                holder.ivTransferIcon.setImageResource(R.mipmap.icon_return_red);
            } else if ("2".equals(state)) {
                //已领取
                holder.ivTransferIcon.setImageResource(R.mipmap.icon_red_transfer);
                holder.tvTarget.setText("已被领取");
            } else {
                holder.ivTransferIcon.setImageResource(R.mipmap.icon_red_transfer);
                // An unclaimed transfer shows a different label to the sender than to the
                // receiver.
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    holder.tvTarget.setText("转账给对方");
                } else {
                    holder.tvTarget.setText("请收款");
                }

            }
        } else {
            // For any messageType other than "0", only states "2", "3" and "4" set the icon and
            // label.
            if ("3".equals(state) || "4".equals(state)) {
                holder.ivTransferIcon.setImageResource(R.mipmap.icon_return_red);
                holder.tvTarget.setText("已退还");
            } else if ("2".equals(state)) {
                //已领取
                holder.ivTransferIcon.setImageResource(R.mipmap.icon_red_transfer);
                holder.tvTarget.setText("已收款");
            }
        }
        // isFinish gets the resolved state, so state "2" dims the item to 0.4, while "1" or an
        // empty state keeps full opacity.
        view.setAlpha(transferAccountMessage.isFinish(state) ? 0.4f : 1.0f);
    }

    @Override
    public Spannable getContentSummary(TransferAccountMessage transferAccountMessage) {
        return new SpannableString("[转账]");
    }

    @Override
    public void onItemClick(View view, int i, TransferAccountMessage transferAccountMessage, UIMessage uiMessage) {
        uiMessage.getSenderUserId();
        // Passes the message id, UId, message content and conversation target id to the detail
        // screen.
        TransferAccountDetailActivity.start(uiMessage.getMessageId(), uiMessage.getUId(), transferAccountMessage, uiMessage.getTargetId());
    }

    @Override
    public void onItemLongClick(View view, int i, TransferAccountMessage transferAccountMessage, UIMessage uiMessage) {
    }
}
