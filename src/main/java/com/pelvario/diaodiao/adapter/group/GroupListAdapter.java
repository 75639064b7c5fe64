/*
 * Binds group rows into the shared item_contact layout, taking the name from groupName and the
 * image from the group icon through GlideUtils.
 */
package com.pelvario.diaodiao.adapter.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.group.GroupEntity;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * The user's groups: icon and name.
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

    public GroupListAdapter(Context context, @Nullable List<GroupEntity> data) {
        super(R.layout.item_contact, data);
    }

    /**
     * Redraws the rows after the list they were made with has changed.
     */
    public void notifyData() {
        // Call after changing the list in place. Every row is rebound from the adapter's current
        // data, with no per-item diff or animation.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupEntity item) {
        // The row view's id is tv_name, but it shows the group's name here.
        helper.setText(R.id.tv_name, item.getGroupName());
        GlideUtils.loadImg(mContext, item.getIcon(), (ImageView) helper.getView(R.id.img_head));
    }
}
