/*
 * Builds the contacts list from a single data list in which each FriendListEntity carries its row
 * kind. getItemViewType reads that kind. FRIEND rows use the base adapter's creation and binding,
 * which ends in convert. HEAD and BOTTOM rows are inflated here from their own layouts. The header
 * view goes to headViewCallback when its holder is created, so the owner sets it up once per
 * holder instead of on every bind. The BOTTOM row's text comes from the entity's content.
 */
package com.pelvario.diaodiao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.utils.GlideUtils;

import java.util.List;

/**
 * Contacts list by row kind: the HEAD row is the shortcuts header (handed to the callback when it
 * is made), FRIEND rows show head image and name, the BOTTOM row shows its text.
 */
public class FriendAdapter extends BaseQuickAdapter<FriendListEntity, BaseViewHolder> {

    /**
     * May be null, in which case the header is shown without any setup.
     */
    private final HeadViewCallback headViewCallback;

    public interface HeadViewCallback {
        void onHeadView(View view);
    }

    public FriendAdapter(Context context, @Nullable List<FriendListEntity> data, HeadViewCallback headViewCallback) {
        super(R.layout.item_contact, data);
        this.headViewCallback = headViewCallback;
    }

    // FRIEND is 0, the type of the base adapter's own rows, so those rows keep its layout, binding
    // and item click.
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FriendListEntity.FRIEND) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // Any type other than FRIEND or HEAD gets the bottom layout.
        boolean head = viewType == FriendListEntity.HEAD;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(head ? R.layout.header_partner : R.layout.item_friend_bottom, parent, false);
        if (head && headViewCallback != null) {
            headViewCallback.onHeadView(view);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // HEAD rows are never bound; they show whatever the callback set up when the holder was
        // created.
        if (holder.getItemViewType() == FriendListEntity.FRIEND) {
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == FriendListEntity.BOTTOM) {
            holder.setText(R.id.tv_friend_count, getItem(position).getContent());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListEntity item) {
        helper.setText(R.id.tv_name, item.getNickName());
        GlideUtils.loadImg(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.img_head));
    }
}
