/*
 * Binds group members to grid cells: a real member shows its head image and nickname, while a
 * placeholder item shows only an action sign. groupAdmin is read at bind time, so setGroupAdmin
 * has to run before the rows are bound or refreshed.
 */
package com.pelvario.diaodiao.adapter.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * Grid of member heads. Trailing placeholder members (isAddMember) show "+" to add; for an admin
 * a second placeholder at the end shows "-" to remove.
 */
public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    private boolean groupAdmin;

    public GroupMemberAdapter(Context context, @Nullable List<GroupMember> data) {
        super(R.layout.item_group_member, data);
    }

    public void setGroupAdmin(boolean groupAdmin) {
        this.groupAdmin = groupAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        boolean placeholder = item.isAddMember();
        helper.setVisible(R.id.tv_member_action, placeholder);
        helper.setVisible(R.id.img_head, !placeholder);
        if (placeholder) {
            int position = helper.getLayoutPosition();
            // Only the second of two adjacent placeholders becomes "-": in [A, B, add, add] for an
            // admin, position 2 follows B and reads "+", and position 3 follows a placeholder and
            // reads "-". Non-admins always get "+".
            boolean remove = groupAdmin && position > 0 && getItem(position - 1).isAddMember();
            helper.setText(R.id.tv_member_action, remove ? "-" : "+");
            // Cleared because holders are reused, and a recycled member row would otherwise keep
            // its old name.
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
            GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
        }
    }
}
