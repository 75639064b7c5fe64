/*
 * Shows a feedback form's attachments as thumbnails, built from a list of strings. Each string is
 * either a local video path, an image address loaded over the network, or the literal "image",
 * which marks the add slot. The beVoide flag, set by the host, switches every row into video mode,
 * where a frame is pulled from the file. Each bind also reports the position, the string and the
 * holder to the registered item-click callback.
 */
package com.pelvario.diaodiao.adapter.publish_content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.pelvario.diaodiao.R;

import java.io.File;

public class FeedbackAdapter extends RecyclerAdapter<String, FeedbackAdapter.ViewHolder> {

    /**
     * This flag applies to all items at once, not to single items, and it is read only at bind
     * time, so rows change only when they are bound again.
     */
    private boolean beVoide = false;

    public FeedbackAdapter(Context context) {
        super(context);
    }


    @Override
    public FeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false);
        return new FeedbackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackAdapter.ViewHolder holder, int position) {
        String photo = data.get(position);
        // The video marker is reset to hidden first, so a recycled row shows it only in video
        // mode.
        holder.imVideo.setVisibility(View.GONE);
        if (beVoide) {
            holder.imVideo.setVisibility(View.VISIBLE);
            // The frame is decoded on the UI thread at every bind, and the retriever is
            // released right after.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            Bitmap bitmap;
            try {
                // In video mode the string is used as a local file path, while the other branches
                // load it as a network image.
                media.setDataSource(new File(photo).getAbsolutePath());
                //取视频的代表帧作预览图
                bitmap = media.getFrameAtTime();
            } finally {
                try {
                    media.release();
                } catch (Exception e) {
                    // nothing more to free
                }
            }
            holder.image.setImageBitmap(bitmap);
        } else if ("image".equals(data.get(position)) && position < 6) {
            holder.image.setImageResource(R.mipmap.tousu_add_box);
            holder.imgRemove.setVisibility(View.GONE);
        } else {
            ILFactory.getLoader().loadNet(holder.image, data.get(position), null);
            holder.imgRemove.setVisibility(View.VISIBLE);
        }
        // This is called on every bind, with the position passed as both the first and the third
        // argument.
        getRecItemClick().onItemClick(position, photo, position, holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.im_video)
        public ImageView imVideo;
        @BindView(R.id.img_remove)
        public ImageView imgRemove;

        private ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public void setBeVoide(boolean beVoide) {
        this.beVoide = beVoide;
    }

    public boolean isBeVoide() {
        return beVoide;
    }
}
