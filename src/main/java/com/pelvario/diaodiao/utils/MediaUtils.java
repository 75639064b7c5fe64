/*
 * Returns a network video's thumbnail by delegating to VideoUtils.getVideoThumb, so it is null on
 * failure.
 */
package com.pelvario.diaodiao.utils;

import android.graphics.Bitmap;

/**
 * 网络媒体
 */
public class MediaUtils {

    public static Bitmap getNetVideoBitmap(String videoUrl) {
        return VideoUtils.getVideoThumb(videoUrl);
    }
}
