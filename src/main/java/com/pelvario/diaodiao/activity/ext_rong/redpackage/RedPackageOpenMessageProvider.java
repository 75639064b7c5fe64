/*
 * Shows the centered notice that a red packet was opened, with the word 红包 linked to the packet's
 * detail screen, and builds a matching conversation summary. Here sendUserID is the person who
 * opened the packet and receiveUserID is the packet's owner. Each id is compared with the current
 * user id to choose between "you" wording and a name. Names come from RongUserInfoManager's cache
 * and fall back to 好友 when it returns null.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.redpackage.RedPacketDetailActivity;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

import java.util.Objects;

@ProviderTag(
        messageContent = RedPacketOpenMessage.class,
        showPortrait = false, centerInHorizontal = true, showSummaryWithName = false)
public class RedPackageOpenMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketOpenMessage> {
    private Context con;

    class ViewHolder {
        TextView tvContent;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_redpackage_open_msg, null);
        ViewHolder holder = new ViewHolder();
        // The root of the inflated layout must itself be a TextView, because the view is cast
        // directly.
        holder.tvContent = (TextView) view;
        view.setTag(holder);
        this.con = context;
        return view;
    }

    @Override
    public void bindView(View v, int position, RedPacketOpenMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        StringBuilder stringBuilder = new StringBuilder();

        // 从 userinfo 缓存数据获取名字
        UserInfo sendUser = RongUserInfoManager.getInstance().getUserInfo(content.sendUserID);
        UserInfo receiveUser = RongUserInfoManager.getInstance().getUserInfo(content.receiveUserID);

        // 判断自己是否为领取红包人
        boolean sendIsSelf = Objects.equals(content.sendUserID, UserManagerUtils.getUserId());
        // Opener part: 你领取了 when the current user opened it, otherwise the cached name or 好友
        // followed by 领取了.
        if (sendIsSelf) {
            stringBuilder.append("你领取了");
        } else {
            stringBuilder.append(sendUser != null ? sendUser.getName() : "好友");
            stringBuilder.append("领取了");
        }

        // 判断自己是否为红包主人
        boolean receiveIsSelf = Objects.equals(content.receiveUserID, UserManagerUtils.getUserId());
        // Owner part: 自己的 when the user opened their own packet, 你的 when someone else opened the
        // user's packet, otherwise the owner's name followed by 的.
        if (receiveIsSelf) {
            stringBuilder.append(sendIsSelf ? "自己的" : "你的");
        } else {
            stringBuilder.append(receiveUser != null ? receiveUser.getName() : "好友");
            stringBuilder.append("的");
        }
        // Records where 红包 starts so the link covers exactly those two characters. For example,
        // 你领取了自己的 is 7 characters long, so the span runs from 7 to 9.
        int clickableIndex = stringBuilder.length();

        stringBuilder.append("红包");

        // 红包领取完了
        if ("1".equals(content.extra)) {
            String userName = "";

            if (receiveIsSelf) {
                userName = "你";
            } else if (receiveUser != null) {
                userName = receiveUser.getName();
            }

            stringBuilder.append("，");
            stringBuilder.append(userName);
            stringBuilder.append("的红包已被领完");

        }

        SpannableString spannableString = new SpannableString(stringBuilder);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link opens the detail page for this packet's id.
                RedPacketDetailActivity.start(content.redPocketID);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link uses a fixed ARGB color and has no underline.
                ds.setColor(0xfff8595d);
                ds.setUnderlineText(false);
                super.updateDrawState(ds);
            }
        }, clickableIndex, clickableIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        holder.tvContent.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onItemClick(View view, int i, RedPacketOpenMessage content, UIMessage message) {
        message.getSenderUserId();
    }

    @Override
    public void onItemLongClick(View view, int i, RedPacketOpenMessage content, UIMessage message) {

    }

    /**
     * This summary differs from the bubble text. It ignores the fully-claimed flag, and when users
     * open their own packet it reads 你领取了 followed by their own cached name, or 好友 if that name is
     * not cached.
     */
    @Override
    public Spannable getContentSummary(RedPacketOpenMessage content) {
        // 从 userinfo 缓存数据获取名字
        UserInfo sendUser = RongUserInfoManager.getInstance().getUserInfo(content.sendUserID);
        UserInfo receiveUser = RongUserInfoManager.getInstance().getUserInfo(content.receiveUserID);

        String sendUserName;
        String receiver_name;

        if (sendUser != null) {
            sendUserName = sendUser.getName();
        } else {
            sendUserName = "好友";
        }
        if (receiveUser != null) {
            receiver_name = receiveUser.getName();
        } else {
            receiver_name = "好友";
        }

        boolean sendIsSelf = Objects.equals(content.sendUserID, UserManagerUtils.getUserId());
        // Summary phrasing depends on whether the current user opened the packet and on whether
        // they own it.
        if (sendIsSelf) {
            return new SpannableString("你领取了" + receiver_name + "的红包");
        } else {
            boolean receiveIsSelf = Objects.equals(content.receiveUserID, UserManagerUtils.getUserId());
            return new SpannableString(sendUserName + "领取了" + (receiveIsSelf ? "你" : receiver_name) + "的红包");
        }

    }
}
