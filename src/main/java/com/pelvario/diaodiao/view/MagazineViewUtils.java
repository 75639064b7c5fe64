/*
 * Static factories that each return a new, unattached view for a content block: a JzvdStd video
 * player, a text view built from a string or a TextInfo, a video cover with a play icon over it,
 * and an image loaded from a URL. Remote images go through the loader from ILFactory.getLoader().
 * Callers add the returned views to their own container.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.jzvd.JzvdStd;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.view.layout.TextInfo;

import org.jetbrains.annotations.NotNull;

public class MagazineViewUtils {

    public static JzvdStd iVideo(String coverUrl, String videoUrl, Context context) {
        JzvdStd jzVideo = new JzvdStd(context);
        // Passes an empty title; the cover is loaded separately into the player's thumbImageView.
        jzVideo.setUp(videoUrl, "", 1);
        // LinearLayout params filling the parent in both directions.
        jzVideo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // 加载封面图
        ILFactory.getLoader().loadNet(jzVideo.thumbImageView, coverUrl, null);
        return jzVideo;
    }

    /**
     * 创建文本控件
     *
     * @param text    文本内容
     * @param context context
     * @return TextView
     */
    public static TextView iText(String text, @NotNull Context context) {
        TextView textView = new TextView(context);
        // The one-argument setTextSize uses sp, so this is 14sp in a fixed color.
        textView.setTextSize(14);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.c_3E3E3E));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        return textView;
    }

    /**
     * 创建文本控件
     *
     * @param textInfo textInfo
     * @param context  context
     * @return TextView
     */
    public static TextView iText(TextInfo textInfo, @NotNull Context context) {
        TextView textView = new TextView(context);
        // Size from TextInfo, also read as sp.
        textView.setTextSize(textInfo.getSize());

        try {
            // Color.parseColor accepts strings such as "#3E3E3E" or "red"; an unparsable or
            // missing color throws, and the catch falls back to the default color resource.
            textView.setTextColor(Color.parseColor(textInfo.getColor()));
        } catch (Exception e) {
            textView.setTextColor(context.getResources().getColor(R.color.c_3E3E3E));
        }

        textView.setText(textInfo.getText());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        return textView;
    }

    /**
     * 创建带有播放图标的视频封面
     *
     * @param videoUrl 视频url
     * @param bitmap   bitmap
     * @param context  context
     * @return FrameLayout 封面图片
     */
    public static FrameLayout iFrameVideo(String videoUrl, Bitmap bitmap, @NotNull Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Fills its parent; the gravity is read when the parent is a FrameLayout.
        fParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(fParams);


        ImageView stImage = new ImageView(context);
        stImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // A non-empty videoUrl is loaded as an asset path for the cover; otherwise a non-null
        // bitmap is shown, and with neither the cover stays empty under the icon.
        if (!TextUtils.isEmpty(videoUrl)) {
            ILFactory.getLoader().loadAssets(stImage, videoUrl, null);
        } else {
            if (bitmap != null) {
                stImage.setImageBitmap(bitmap);
            }
        }

        ImageView playIcon = new ImageView(context);
        playIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // 50 by 50 raw pixels, not scaled by density.
        LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(50, 50);
        playIcon.setLayoutParams(iParams);
        playIcon.setImageResource(R.mipmap.video_send_icon);

        // Cover first, icon second, so the icon is drawn on top.
        frameLayout.addView(stImage);
        frameLayout.addView(playIcon);

        return frameLayout;
    }

    /**
     * 创建 ImageView 图片控件
     *
     * @param url     url
     * @param context context
     * @return ImageView
     */
    public static ImageView iImage(String url, @NotNull Context context) {
        ImageView image = new ImageView(context);
        // FIT_XY stretches the image to whatever size the wrap-content view ends up with.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(params);

        ILFactory.getLoader().loadNet(image, url, null);

        return image;
    }

}
