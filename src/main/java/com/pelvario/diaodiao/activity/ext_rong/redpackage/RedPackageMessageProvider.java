/*
 * Displays red-packet messages as bubbles and turns each tap into a RedPackageEvent posted on the
 * default EventBus, leaving the opening flow to subscribers. Both the status text and the faded
 * look come from an extra string. That string is taken from the UIMessage's extra first and from
 * the content's own extra otherwise.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = RedPacketMessage.class)
public class RedPackageMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketMessage> {
    private Context con;

    class ViewHolder {
        TextView tvContent;
        ImageView ivRedPacketIcon;
        TextView tvStatus;
    }


    @Override
    public View newView(Context con, ViewGroup viewGroup) {
        View view = LayoutInflater.from(con).inflate(R.layout.item_redpackage_msg, null);

        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_bri_mess);
        holder.ivRedPacketIcon = view.findViewById(R.id.iv_red_packet_icon);
        holder.tvStatus = view.findViewById(R.id.tv_bri_target);

        view.setTag(holder);
        this.con = con;
        return view;
    }

    @Override
    public void bindView(View v, int position, RedPacketMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.tvContent.setText(content.packetWord);

        // The message-level extra takes priority; content.extra is used only when it is empty or
        // null.
        String extra = message.getExtra();
        if (TextUtils.isEmpty(extra)) {
            extra = content.extra;
        }

        // The status view is hidden when its text is empty, so no blank line takes up space.
        holder.tvStatus.setVisibility(TextUtils.isEmpty(content.getStatusText(extra)) ? View.GONE : View.VISIBLE);
        holder.tvStatus.setText(content.getStatusText(extra));
        // Finished packets are drawn at 40% opacity. Both branches set the alpha, so a view last
        // bound to a finished packet returns to full opacity.
        v.setAlpha(content.isFinish(extra) ? 0.4f : 1f);
    }

    @Override
    public Spannable getContentSummary(RedPacketMessage redPacketMessage) {
        // The conversation-list summary is always the fixed text [红包].
        return new SpannableString("[红包]");
    }

    @Override
    public void onItemClick(View view, int i, RedPacketMessage content, UIMessage message) {
        String user_id = message.getSenderUserId();
        boolean isGroup = message.getConversationType() == Conversation.ConversationType.GROUP;
        // Copies the message extra into the content when the content has none, so the posted event
        // carries the status. This changes the content object itself.
        if (TextUtils.isEmpty(content.extra))
            content.extra = message.getExtra();
        // isGroup is true only for GROUP conversations, and the Rong message id is passed as a
        // string.
        EventBus.getDefault().post(new RedPackageEvent(content, user_id, content.redPocketID, String.valueOf(message.getMessageId()),message.getUId(),isGroup));


    }

    @Override
    public void onItemLongClick(View view, int i, RedPacketMessage content, UIMessage message) {

    }
}
