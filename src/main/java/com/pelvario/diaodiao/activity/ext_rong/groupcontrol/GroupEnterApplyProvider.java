/*
 * Renders GroupEnterApplyMessage items in a conversation as a centered notice with no portrait.
 * newView inflates the row, caches its two TextViews in a ViewHolder tag and keeps the hosting
 * ConversationActivity. bindView reads the admin flag from that activity and fills in the text,
 * and onItemClick uses the same flag to decide whether a tap opens the invite screen. The flag is
 * a single field, so it reflects the most recent bind.
 */
package com.pelvario.diaodiao.activity.ext_rong.groupcontrol;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.group.GroupInviteActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 群邀请界面显示详情
 */

@ProviderTag(messageContent = GroupEnterApplyMessage.class, showProgress = false, showPortrait = false, centerInHorizontal = true, showWarning = false, showSummaryWithName = false)
public class GroupEnterApplyProvider extends IContainerItemProvider.MessageProvider<GroupEnterApplyMessage> {

    /**
     * Set in newView from the context passed in, which must be a ConversationActivity or the cast
     * fails.
     */
    private ConversationActivity activity;
    /**
     * Shared by every row this provider shows; it is updated on each bind and read on each click.
     */
    private boolean userIsAdmin;
    class ViewHolder {
        TextView tvInviteName;
        TextView tvSure;
    }

    @Override
    public void bindView(View v, int position, GroupEnterApplyMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        //提前查询用户信息
        RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
        RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());

        if(null != activity){
            userIsAdmin = activity.isUserIsAdmin();
        }

        // An empty name and a count of zero are passed as defaults for setViewHold to override.
        setViewHold(content,"",0,holder);

    }

    /**
     * For admins this shows the inviter name, a fixed text, the invitee count and another fixed
     * text. For example, name "A" with 3 users gives "A", the text, "3", the text. An empty name
     * leaves msg as "", and a null list keeps size at 0. Non-admins see a fixed notice, and
     * tv_sure is hidden.
     */
    private void setViewHold(GroupEnterApplyMessage content,String msg,int size,ViewHolder holder) {

        if (!TextUtils.isEmpty(content.getName())) {
            msg = content.getName();
        }
        if (content.getUserList() != null) {
            size = content.getUserList().size();
        }
        holder.tvSure.setVisibility(userIsAdmin?View.VISIBLE:View.GONE);
        if(userIsAdmin){
            holder.tvInviteName.setText(msg + "\u60f3\u9080\u8bf7" + size + "\u4f4d\u597d\u53cb\u52a0\u5165\u7fa4\u804a");
        }else {
            holder.tvInviteName.setText("\u7fa4\u804a\u9080\u8bf7\u5df2\u53d1\u9001\u7ed9\u7fa4\u4e3b\u53ca\u7ba1\u7406\u5458\uff0c \u8bf7\u7b49\u5f85\u7fa4\u4e3b\u53ca\u7ba1\u7406\u5458\u786e\u8ba4");
        }
    }

    @Override
    public void onItemClick(View view, int i, GroupEnterApplyMessage groupEnterApplyMessage, UIMessage message) {
        // Taps from non-admins do nothing.
        if(userIsAdmin){
            Intent intent = new Intent(activity, GroupInviteActivity.class);
            // The list travels under the key "uesrArrayList", and GroupInviteActivity must read
            // that exact key.
            intent.putExtra("uesrArrayList",groupEnterApplyMessage.getUserList());
            intent.putExtra("targetId",message.getTargetId());
            activity.startActivity(intent);
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_enter_msg, null);

        ViewHolder holder = new ViewHolder();
        holder.tvInviteName = (TextView) view.findViewById(R.id.tv_invite_name);
        holder.tvSure = (TextView) view.findViewById(R.id.tv_sure);

        view.setTag(holder);
        // Keeping the activity here lets later binds and clicks reach it.
        activity = (ConversationActivity) context;
        return view;
    }

    @Override
    public Spannable getContentSummary(GroupEnterApplyMessage groupEnterApplyMessage) {
        return null;
    }


}
