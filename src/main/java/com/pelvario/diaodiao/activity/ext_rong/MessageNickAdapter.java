/*
 * A message-list adapter that can hide the sender-name view on every row after the kit has bound
 * that row.
 */
package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;
import android.view.View;

import com.pelvario.diaodiao.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * 会话消息列表：群聊可按设置隐藏消息上方的成员昵称
 */
public class MessageNickAdapter extends MessageListAdapter {
    /**
     * Starts true, so names show until refreshShowNickStatus(false) is called.
     */
    private boolean showNick = true;

    public MessageNickAdapter(Context context) {
        super(context);
    }

    public void refreshShowNickStatus(boolean showNick) {
        this.showNick = showNick;
        // Rebinds the visible rows so the new setting applies at once.
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
        // The kit shows the name on received group messages; only hiding is added here.
        if (!showNick) {
            v.findViewById(R.id.rc_title).setVisibility(View.GONE);
        }
    }
}
