/*
 * Binds comments into rows inflated from item_comment. It loads the head image through the
 * xdroidmvp image loader and sets the name, text and time as the entity holds them. This adapter
 * attaches no listeners itself. Instead, each bind calls the registered item click callback with
 * the position, the comment and the holder, and the callback reaches into the holder's views.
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
import com.pelvario.diaodiao.model.CommentListEntity;

/**
 * Comments of a post: head image, name, text and time. Every bind hands the holder to the item
 * callback, which sets the row's click.
 */
public class CommentListAdapter extends RecyclerAdapter<CommentListEntity.CommentListBean, CommentListAdapter.ViewHolder> {

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentListEntity.CommentListBean comment = data.get(position);
        ILFactory.getLoader().loadNet(holder.imgHead, comment.getHeadImgUrl(), null);
        holder.tvName.setText(comment.getNickName());
        holder.tvMessage.setText(comment.getContent());
        holder.tvTime.setText(comment.getCreateTime());
        // Runs on every bind, not on a tap, and passes the position for both position arguments.
        getRecItemClick().onItemClick(position, comment, position, holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        /**
         * Public, so code outside this package, such as the item callback, can reach the message
         * text; the other views are package-private.
         */
        public TextView tvMessage;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
