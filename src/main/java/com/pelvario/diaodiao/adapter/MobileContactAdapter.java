/*
 * Binds contact rows with a name, a head image and an add button whose visibility follows
 * UserManagerUtils.isFriend on the entity's state. The button is registered as a child click, so
 * the owner handles an add through the adapter's item child click listener with the row position.
 */
package com.pelvario.diaodiao.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.List;

/**
 * Users found from the phone's contacts. Those who are not friends yet get an add button, whose
 * tap goes to the item child click listener.
 */
public class MobileContactAdapter extends BaseQuickAdapter<FriendListEntity, BaseViewHolder> {

    public MobileContactAdapter(Context context, @Nullable List<FriendListEntity> data) {
        super(R.layout.item_mobile_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListEntity item) {
        helper.setText(R.id.tv_name, item.getNickName());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_add, "添加");
        // Visibility is set on every bind, so a recycled row never keeps the previous item's
        // button state.
        helper.setVisible(R.id.tv_add, !UserManagerUtils.isFriend(item.getState()));
        helper.addOnClickListener(R.id.tv_add);
    }
}
