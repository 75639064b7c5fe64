/*
 * Shows each group member as a contact row, reusing the item_contact layout for the name and head
 * image; the head image loads through GlideUtils.
 */
package com.pelvario.diaodiao.adapter.group;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.utils.GlideUtils;

/**
 * Group member rows (head image and name) for picking a member.
 */
public class GroupMemberListAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    /**
     * Starts with no data, so the list is filled later through the adapter, for example with
     * setNewData or addData.
     */
    public GroupMemberListAdapter() {
        super(R.layout.item_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        helper.setText(R.id.tv_name, item.getNickname());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
    }
}
