/*
 * Grabs a frame from a video with MediaMetadataRetriever and saves bitmaps as JPEG files in the
 * image folder.
 */
package com.pelvario.diaodiao.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 视频封面
 */
public class VideoUtils {

    /**
     * 视频第一帧（本地路径或 http 地址），取不到时为 null
     */
    public static Bitmap getVideoThumb(String urlVideo) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A null or unreadable source throws a RuntimeException, NullPointerException included,
        // which becomes null; release always runs in finally.
        try {
            // Anything starting with "http", https included, uses the network overload with an
            // empty header map; other strings are treated as local paths.
            if (urlVideo.startsWith("http")) {
                retriever.setDataSource(urlVideo, new HashMap<String, String>());
            } else {
                retriever.setDataSource(urlVideo);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // 新版 SDK 声明 IOException
            }
        }
    }

    /**
     * 存成 jpg，文件名以 userId 开头，返回路径
     */
    public static String bitmap2File(Bitmap bitmap, String userId) {
        File img = new File(FileUtils.saveImgFileName());
        // Prefixes userId to the timestamped name in the same folder, e.g. "u1_<millis>.jpg"; a
        // write failure returns null.
        String path = new File(img.getParent(), userId + "_" + img.getName()).getAbsolutePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return path;
    }
}
