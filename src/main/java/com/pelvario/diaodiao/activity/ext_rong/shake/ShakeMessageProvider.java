/*
 * Renders ShakeMessage items in a Rong conversation. newView inflates the item layout and caches
 * its two image views in a ViewHolder stored as the view's tag. bindView takes them back from the
 * tag and shows the right image for messages the current user sent and the left image otherwise.
 * It supplies no summary text, and the click handlers change nothing on screen.
 */
package com.pelvario.diaodiao.activity.ext_rong.shake;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvario.diaodiao.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 振动消息提供者
 * 继承IContainerItemProvider.MessageProvider<MessageContent>，并使用@ProviderTag注解。
 * 在<br>{@link #bindView(View v, int position, ShakeMessage content, UIMessage message)}<br>
 * 中根据消息方向显示左侧或右侧图片
 */

@ProviderTag(messageContent = ShakeMessage.class)
public class ShakeMessageProvider extends IContainerItemProvider.MessageProvider<ShakeMessage> {
     /**
      * Holds the last context passed to newView.
      */
     private Context con;

    @Override
    public View newView(Context context, ViewGroup group) {
        View view;

        view = LayoutInflater.from(context).inflate(R.layout.item_shake_msg, null);

        ViewHolder holder = new ViewHolder();
        holder.ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        holder.ivRight= (ImageView) view.findViewById(R.id.iv_right);
        // bindView casts this tag back to a ViewHolder, so every view it receives must come from
        // newView.
        view.setTag(holder);

        con=context;
        return view;
    }

    @Override
    public void bindView(View v, int position, ShakeMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
        RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
        RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());

        // Both images are set on every bind because item views are recycled; setting only one
        // would leave the other's visibility from the previous message.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的

            holder.ivLeft.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.VISIBLE);

        } else {

            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.GONE);
        }

    }


    @Override
    public Spannable getContentSummary(ShakeMessage content) {
        // No summary text is supplied for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, ShakeMessage content, UIMessage message) {
        message.getSenderUserId();
    }

    @Override
    public void onItemLongClick(View view, int position, ShakeMessage content, UIMessage message) {

    }

    class ViewHolder {
        ImageView ivLeft;
        ImageView ivRight;
    }



}
