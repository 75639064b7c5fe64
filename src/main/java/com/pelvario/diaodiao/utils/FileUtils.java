/*
 * Builds absolute paths in per-type subfolders of UrlConstant.FILE_DIR, creating each folder when
 * its path is requested. It also asks the media scanner to index saved files.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvario.diaodiao.constant.UrlConstant;

import java.io.File;

/**
 * 本地文件路径（UrlConstant.FILE_DIR 下，目录不存在时建立）
 */
public class FileUtils {

    /**
     * 安装包固定文件名：下载与安装用同一路径
     */
    public static String saveApkFileName() {
        return path("apk", "diaodiao.apk");
    }

    /**
     * Image, video and voice names use the current millisecond, so two calls in the same
     * millisecond return the same path.
     */
    public static String saveImgFileName() {
        return path("image", System.currentTimeMillis() + ".jpg");
    }

    public static String saveVideoFileName() {
        return path("video", System.currentTimeMillis() + ".mp4");
    }

    public static String saveVoiceFileName() {
        return path("voice", System.currentTimeMillis() + ".amr");
    }

    /**
     * 通知媒体库扫描新文件，图库里可见
     */
    public static void refreshSystemGalley(Context context, File file) {
        // Sends ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri for the given file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    static String path(String dir, String name) {
        File parent = new File(UrlConstant.FILE_DIR, dir);
        // mkdirs also creates missing parents; its result is not checked, and the path is returned
        // either way.
        parent.mkdirs();
        return new File(parent, name).getAbsolutePath();
    }
}
