/*
 * Selection is kept in each GroupMember's checked flag on the shared data list, so the owner can
 * read the current picks from that list at any time. Every tap flips the flag, redraws the whole
 * list and then, if a listener is set, recounts the checked members across all the data before
 * reporting.
 */
package com.pelvario.diaodiao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.group.GroupMember;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * Group members to pick: a tap checks or unchecks the member and tells the listener, if one is
 * set, which member changed and how many are checked now.
 */
public class GroupAdminCheckAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {

    private CheckChangeListener checkChangeListener;

    public interface CheckChangeListener {
        void selectGroupMember(GroupMember bean);

        void change(int count);
    }

    public GroupAdminCheckAdapter(Context context, @Nullable List<GroupMember> data) {
        super(R.layout.item_check_contact, data);
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        helper.setText(R.id.tv_name, item.getNickname());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        cbCheck.setChecked(item.isChecked());
        // Unlike the friend picker, every row can be toggled; no member is locked.
        helper.itemView.setOnClickListener(v -> {
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
            if (checkChangeListener != null) {
                // The count is rebuilt over the whole data list on every tap, so flags set
                // elsewhere are included; e.g. with two checked, tapping one off reports 1.
                int count = 0;
                for (GroupMember member : getData()) {
                    if (member.isChecked()) count++;
                }
                // selectGroupMember is called first, then change, and the member has already been
                // toggled when both run.
                checkChangeListener.selectGroupMember(item);
                checkChangeListener.change(count);
            }
        });
    }
}
