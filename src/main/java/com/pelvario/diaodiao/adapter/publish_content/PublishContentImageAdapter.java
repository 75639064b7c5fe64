/*
 * Renders an attachment strip from a list of strings. In video mode each string is a local video
 * path; otherwise it is a network image. The literal "image" is an empty add slot drawn with two
 * line views over a white fill. A single adapter-wide beVoide flag is read at bind time, and every
 * bound row is reported to the item-click callback with its position, string and holder.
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

public class PublishContentImageAdapter extends RecyclerAdapter<String, PublishContentImageAdapter.ViewHolder> {


    private boolean beVoide = false;

    public PublishContentImageAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_content_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String photo = data.get(position);
        // All three overlays are hidden first, so a recycled row shows the video marker or the two
        // lines only when its current branch turns them on.
        holder.imVideo.setVisibility(View.GONE);
        holder.ivLine1.setVisibility(View.GONE);
        holder.ivLine2.setVisibility(View.GONE);
        if (beVoide) {
            holder.imVideo.setVisibility(View.VISIBLE);
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                // The bitmap is set inside the try, so the image changes only when frame
                // extraction returns without throwing. Release runs in either case.
                media.setDataSource(new File(photo).getAbsolutePath());
                //取视频的代表帧作预览图
                Bitmap bitmap = media.getFrameAtTime();
                holder.image.setImageBitmap(bitmap);
            } finally {
                try {
                    media.release();
                } catch (Exception e) {
                    // nothing further to do if release fails
                }
            }
        } else if ("image".equals(data.get(position)) && position < 6) {
            // The add slot shows both line views and a white fill and hides the remove button. It
            // applies only to an "image" entry at positions 0 to 5.
            holder.ivLine1.setVisibility(View.VISIBLE);
            holder.ivLine2.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.color.white);
            holder.imgRemove.setVisibility(View.GONE);
        } else {
            // Any other entry, including an "image" entry at position 6 or later, is loaded as a
            // network image, and its remove button is shown.
            ILFactory.getLoader().loadNet(holder.image, data.get(position), null);
            holder.imgRemove.setVisibility(View.VISIBLE);
        }
        getRecItemClick().onItemClick(position, photo, position, holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Line1)
        ImageView ivLine1;
        @BindView(R.id.iv_Line2)
        ImageView ivLine2;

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

    /**
     * A new value takes effect only on rows bound afterwards, because this setter does not refresh
     * the list itself.
     */
    public void setBeVoide(boolean beVoide) {
        this.beVoide = beVoide;
    }

    public boolean isBeVoide() {
        return beVoide;
    }
}
