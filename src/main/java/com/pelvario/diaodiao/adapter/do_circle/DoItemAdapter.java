/*
 * Binds feed posts into RecyclerView rows. Each row shows the author, text, a relative time, like
 * and comment counts, and either a video player or one of three picture layouts. onBindViewHolder
 * first hides all four media containers. It then shows the video when the post has one, or else
 * inflates the stub that matches the number of pictures. Tapping a picture or a banner page goes
 * through starPreview, which opens PhotoViewPageActvity with the whole picture list and the tapped
 * index. setSystemTime supplies the reference time used by every timestamp bound after it.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.photo.PhotoViewPageActvity;
import com.pelvario.diaodiao.model.DoCircleListEntity;
import com.pelvario.diaodiao.utils.RelativeDateFormat;
import com.pelvario.diaodiao.utils.glide.IGlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DoItemAdapter extends RecyclerAdapter<DoCircleListEntity.DoListBean, DoItemAdapter.ViewHolder> {

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their old
     * text until they are rebound.
     */
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    private String systemTime;

    public DoItemAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public DoItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_do_cricle, parent, false);
        return new DoItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DoItemAdapter.ViewHolder holder, final int positionInList) {
        DoCircleListEntity.DoListBean doCircle = data.get(positionInList);

        holder.name.setText(doCircle.getNickname());
        ILFactory.getLoader().loadNet(holder.imgHead, doCircle.getHeadImgUrl(), null);
        holder.tvContent.setText(doCircle.getContent());
        String createTIme = doCircle.getCreateTime();
        // A missing or empty create time shows a blank instead of being passed to
        // RelativeDateFormat along with systemTime.
        holder.tvCreateTime.setText(TextUtils.isEmpty(createTIme) ? "" : RelativeDateFormat.format(systemTime, createTIme));
        // All media containers start hidden, so a reused holder shows only what this post needs.
        // On a stub that was already inflated, setVisibility acts on the inflated layout.
        holder.videoplayer.setVisibility(View.GONE);
        holder.vsImage3.setVisibility(View.GONE);
        holder.vsImage5.setVisibility(View.GONE);
        holder.vsImage1.setVisibility(View.GONE);
        final List<String> images = doCircle.getPictures();
        boolean empty = TextUtils.isEmpty(doCircle.getVideo());
        if (!empty) {
            holder.videoplayer.setVisibility(View.VISIBLE);
            // Stores the row index on the player before setUp.
            holder.videoplayer.positionInList = positionInList;
            holder.videoplayer.setUp(doCircle.getVideo(), doCircle.getContent()
                    , 1);
            // The thumbnail comes from getSpicture, not from the picture list.
            ILFactory.getLoader().loadNet(holder.videoplayer.thumbImageView, doCircle.getSpicture(), null);
        } else {
            // Holders that show pictures are kept out of the view pool. A stub inflates only once
            // per holder, so a reused holder could not switch to a different picture layout.
            holder.setIsRecyclable(false);
            int size = images.size();
            // Zero to two pictures use the vsImage1 layout. Example: with one picture, image_2
            // stays hidden and image_1 shows picture 0. With none, images.get(0) throws after
            // inflation and the catch below runs.
            if (size < 3) {
                try {
                    View view = holder.vsImage1.inflate();
                    ImageView image_1 = (ImageView) view.findViewById(R.id.imageView_1);
                    image_1.setVisibility(View.GONE);
                    ImageView image_2 = (ImageView) view.findViewById(R.id.imageView_2);
                    image_2.setVisibility(View.GONE);
                    // The second view is shown only when there are exactly two pictures.
                    if (size == 2) {
                        image_2.setVisibility(View.VISIBLE);
                        image_2.setOnClickListener(v -> {
                            starPreview(v, images, 1);
                        });
                        ILFactory.getLoader().loadNet(image_2, images.get(1), null);
                    }
                    image_1.setVisibility(View.VISIBLE);
                    image_1.setOnClickListener(v -> {
                        starPreview(v, images, 0);
                    });
                    ILFactory.getLoader().loadNet(image_1, images.get(0), null);
                } catch (Exception t) {
                    // A second inflate on the same stub throws. This makes the layout inflated on
                    // an earlier bind visible again, as it was left; nothing is reloaded here.
                    holder.vsImage1.setVisibility(View.VISIBLE);
                }
            } else if (size < 5) {
                try {
                    View view = holder.vsImage3.inflate();
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    image.setOnClickListener(v -> starPreview(v, images, 0));
                    ImageView image_2 = (ImageView) view.findViewById(R.id.imageView_2);
                    image_2.setOnClickListener(v -> starPreview(v, images, 1));
                    ImageView image_3 = (ImageView) view.findViewById(R.id.imageView_3);
                    image_3.setOnClickListener(v -> starPreview(v, images, 2));
                    Banner banner = (Banner) view.findViewById(R.id.banner);
                    image.setVisibility(View.GONE);
                    banner.setVisibility(View.GONE);
                    // With exactly three pictures, image, image_2 and image_3 show pictures 0, 1
                    // and 2, and the banner stays hidden.
                    if (size == 3) {
                        image.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(image, images.get(0), null);
                        ILFactory.getLoader().loadNet(image_2, images.get(1), null);
                        ILFactory.getLoader().loadNet(image_3, images.get(2), null);
                    } else {
                        banner.setVisibility(View.VISIBLE);
                        ILFactory.getLoader().loadNet(image_2, images.get(1), null);
                        ILFactory.getLoader().loadNet(image_3, images.get(2), null);
                        // With four pictures, the banner replaces the first view and rotates
                        // pictures 0 and 3. For [a,b,c,d]: banner [a,d], image_2 b, image_3 c.
                        List<String> imageList = new ArrayList<>();
                        imageList.add(images.get(0));
                        imageList.add(images.get(3));
                        banner.setImageLoader(new IGlideImageLoader())
                                .setImages(imageList).start();
                        // Banner page 0 previews picture 0; any later page previews picture 3.
                        banner.setOnBannerListener(position -> {
                            if (position > 0) {
                                starPreview(banner, images, 3);
                            } else {
                                starPreview(banner, images, 0);
                            }
                        });
                    }
                } catch (Exception t) {
                    holder.vsImage3.setVisibility(View.VISIBLE);
                }
            } else {
                try {
                    View view = holder.vsImage5.inflate();
                    ImageView image_1 = (ImageView) view.findViewById(R.id.image_1);
                    image_1.setOnClickListener(v -> {
                        starPreview(v, images, 0);
                    });
                    ImageView image_2 = (ImageView) view.findViewById(R.id.image_2);
                    image_2.setOnClickListener(v -> {
                        starPreview(v, images, 1);
                    });
                    ImageView image_3 = (ImageView) view.findViewById(R.id.image_3);
                    image_3.setOnClickListener(v -> {
                        starPreview(v, images, 2);
                    });
                    ImageView image_4 = (ImageView) view.findViewById(R.id.image_4);
                    image_4.setOnClickListener(v -> {
                        starPreview(v, images, 3);
                    });
                    Banner banner = (Banner) view.findViewById(R.id.banner);
                    // The first four pictures go into fixed views.
                    ILFactory.getLoader().loadNet(image_1, images.get(0), null);
                    ILFactory.getLoader().loadNet(image_2, images.get(1), null);
                    ILFactory.getLoader().loadNet(image_3, images.get(2), null);
                    ILFactory.getLoader().loadNet(image_4, images.get(3), null);
                    // The banner carries picture 4 and, when present, picture 5. Pictures after
                    // the sixth are not shown in the row, but they are still in the list
                    // starPreview passes on.
                    List<String> imageList = new ArrayList<>();
                    imageList.add(images.get(4));
                    if (images.size() >= 6) {
                        imageList.add(images.get(5));
                    }
                    banner.setImageLoader(new IGlideImageLoader())
                            .setImages(imageList).start();

                    // Page 0 maps to picture 4 and any other page to picture 5. The logged string
                    // records the page index.
                    banner.setOnBannerListener(o -> {
                        Logger.d(" o: " + o, "channle");
                        if (o == 0) {
                            starPreview(banner, images, 4);
                        } else {
                            starPreview(banner, images, 5);
                        }
                    });
                } catch (Exception t) {
                    holder.vsImage5.setVisibility(View.VISIBLE);
                }
            }
        }
        // State 0 selects icon_like; any other state value selects icon_like_click.
        boolean clicked = doCircle.getState() == 0;
        if (clicked) {
            holder.ivFabulous.setImageResource(R.mipmap.icon_like);
        } else {
            holder.ivFabulous.setImageResource(R.mipmap.icon_like_click);
        }

        // Negative counts show as 0 and counts above 999 are capped. Example: -3 shows "0", 1200
        // shows "999+".
        int likeCount = doCircle.getZanNumber() <= 0 ? 0 : doCircle.getZanNumber();

        if (likeCount <= 999) {
            holder.tvAmountLike.setText(likeCount + "");
        } else {
            holder.tvAmountLike.setText("999+");
        }
        int commentCount = doCircle.getCommentNumber() <= 0 ? 0 : doCircle.getCommentNumber();
        if (commentCount <= 999) {
            holder.tvNumberOfComments.setText(commentCount + "");
        } else {
            holder.tvNumberOfComments.setText("999+");
        }
        // This runs on every bind, not only on a tap. It hands the callback the post and the
        // holder, with the row index passed twice.
        getRecItemClick().onItemClick(positionInList, doCircle, positionInList, holder);
    }

    /**
     * Casts context to Activity, so the adapter must be built with an Activity. The full picture
     * list is sent as JSON together with the tapped index. The tapped view becomes the shared
     * element under the name "PhotoView", which the target screen must also use for the transition
     * to match.
     */
    private void starPreview(View view, List<String> images, int position) {
        Router.newIntent((Activity) context)
                .to(PhotoViewPageActvity.class)
                .putString(PhotoViewPageActvity.IMAGES, new Gson().toJson(images))
                .putInt(PhotoViewPageActvity.POSITION, position)
                .options(ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "PhotoView"))
                .launch();
    }

    @Override
    public void onViewRecycled(DoItemAdapter.ViewHolder holder) {
    }

    /**
     * The fields are filled by KnifeKit.bind in the constructor. The public ones can be used by
     * code outside this adapter, for example the item-click callback that receives the holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        public RoundedImageView imgHead;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tip)
        TextView tip;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.videoplayer)
        JzvdStd videoplayer;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_fabulous)
        public ImageView ivFabulous;
        /**
         * Each stub can be inflated only once per holder; later binds fall back to the catch
         * branches in onBindViewHolder.
         */
        @BindView(R.id.vs_image3)
        ViewStub vsImage3;
        @BindView(R.id.vs_image1)
        ViewStub vsImage1;
        @BindView(R.id.vs_image5)
        ViewStub vsImage5;
        @BindView(R.id.iv_comments)
        public ImageView ivComments;
        @BindView(R.id.tv_amount_like)
        public TextView tvAmountLike;
        @BindView(R.id.tv_number_of_comments)
        public TextView tvNumberOfComments;

        /**
         * Private, so holders are only created through onCreateViewHolder.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
