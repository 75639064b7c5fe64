/*
 * Binds a grid of cover choices. Position 0 always shows the fixed add-box image, and every other
 * position loads its string as an image through the xdroidmvp loader. Each bind passes the
 * position, the string and the holder to the item click callback, which attaches the click.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.pelvario.diaodiao.R;

/**
 * Cover choices: position 0 is the "pick from gallery" cell, the others show cover images. Every
 * bind hands the holder to the item callback, which sets the click.
 */
public class PublishMagazineAdapter extends RecyclerAdapter<String, PublishMagazineAdapter.ViewHolder> {

    public PublishMagazineAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_magazine, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String image = data.get(position);
        // Position 0 ignores its data string, so the list needs an entry at index 0; the first
        // real cover is at position 1.
        if (position == 0) {
            holder.ivImage.setImageResource(R.mipmap.tousu_add_box);
        } else {
            ILFactory.getLoader().loadNet(holder.ivImage, image, null);
        }
        // Called for the add cell too, with its index-0 string, so the callback tells the two
        // apart by position.
        getRecItemClick().onItemClick(position, image, position, holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
