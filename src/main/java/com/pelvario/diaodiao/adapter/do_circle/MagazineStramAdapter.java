/*
 * Binds magazine items into full-page cards, loading the cover and author images through the
 * xdroidmvp image loader. It sets the title, the nickname, the like icon picked by state and the
 * like count. The adapter adds no listeners itself. Each bind passes the position, the item and
 * the holder to the item click callback, which reaches into the holder's public views to attach
 * clicks.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.model.MagazineStramEntity;

/**
 * Full-page magazine cards: cover, title, author and likes. Every bind hands the holder to the
 * item callback, which sets the clicks.
 */
public class MagazineStramAdapter extends RecyclerAdapter<MagazineStramEntity, MagazineStramAdapter.ViewHolder> {

    public MagazineStramAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magazine_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MagazineStramEntity magazine = data.get(position);
        ILFactory.getLoader().loadNet(holder.ivCover, magazine.getCoverUrl(), null);
        ILFactory.getLoader().loadNet(holder.ivUser, magazine.getHeadImgUrl(), null);
        holder.tvTitle.setText(magazine.getTitle());
        holder.tvName.setText(magazine.getNickname());
        // State 0 is not liked yet.
        holder.ivFabulous.setImageResource(magazine.getState() == 0 ? R.mipmap.icon_no_like : R.mipmap._icon_like);
        // The like count is shown as plain integer text.
        holder.vtFabulous.setText(String.valueOf(magazine.getZanNumber()));
        // Runs on every bind, not on a tap, and passes the position for both position arguments.
        getRecItemClick().onItemClick(position, magazine, position, holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvName;
        /**
         * Public, so code outside this package, such as the item callback, can reach the author
         * image and the like area, icon and count; the cover, title and name views stay
         * package-private.
         */
        public ImageView ivUser;
        public View llFabulous;
        public ImageView ivFabulous;
        public TextView vtFabulous;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_name);
            ivUser = itemView.findViewById(R.id.iv_user);
            llFabulous = itemView.findViewById(R.id.ll_fabulous);
            ivFabulous = itemView.findViewById(R.id.iv_fabulous);
            vtFabulous = itemView.findViewById(R.id.vt_fabulous);
        }
    }
}
