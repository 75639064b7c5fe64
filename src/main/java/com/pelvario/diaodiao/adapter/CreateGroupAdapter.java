/*
 * Binds friend rows with a checkbox for picking group members. The selection is kept in each
 * FriendListEntity's checked flag, not in the adapter, so the owner of the data list reads the
 * picks from it. Friends already in the group show as checked and disabled, and their taps are
 * ignored, so this adapter never changes their flag. A tap on any other row flips the flag and
 * redraws the whole list.
 */
package com.pelvario.diaodiao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * Friends to pick for a group: a tap checks or unchecks the friend. Friends already in the group
 * show checked and cannot be changed.
 */
public class CreateGroupAdapter extends BaseQuickAdapter<FriendListEntity, BaseViewHolder> {

    public CreateGroupAdapter(Context context, @Nullable List<FriendListEntity> data) {
        super(R.layout.item_check_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListEntity item) {
        helper.setText(R.id.tv_name, item.getNickName());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        cbCheck.setChecked(item.isIngroup() || item.isChecked());
        cbCheck.setEnabled(!item.isIngroup());
        helper.itemView.setOnClickListener(v -> {
            // The row's own click listener runs whatever the checkbox's enabled state, so in-group
            // friends are guarded here as well.
            if (item.isIngroup()) return;
            item.setChecked(!item.isChecked());
            notifyDataSetChanged();
        });
    }
}
