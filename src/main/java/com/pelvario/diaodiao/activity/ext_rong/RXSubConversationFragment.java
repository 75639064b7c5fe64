package com.pelvario.diaodiao.activity.ext_rong;

import android.content.Context;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 融云子会话列表，使用自定义的会话列表adapter
 */

public class RXSubConversationFragment extends SubConversationListFragment {

    // 重要，用于融云SDK判断使用哪个class作为会话列表的adapter展示
    @Override
    public ConversationListAdapter onResolveAdapter(Context mContext) {
        //这个地方选择自定义的adapter
        return new RXConversationListAdapter(mContext);
    }


}
