/*
 * Binds friend rows into the shared item_contact layout with a nickname and a head image. This is
 * the same binding FriendAdapter uses for its FRIEND rows, without the header and footer kinds.
 */
package com.pelvario.diaodiao.adapter.friend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * Friend rows with head image and display name (starred friends of the contacts header).
 */
public class FollowAdapter extends BaseQuickAdapter<FriendListEntity, BaseViewHolder> {

    public FollowAdapter(Context context, @Nullable List<FriendListEntity> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListEntity item) {
        // Every item is bound the same way; the entity's row kind is not read here.
        helper.setText(R.id.tv_name, item.getNickName());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
    }
}
