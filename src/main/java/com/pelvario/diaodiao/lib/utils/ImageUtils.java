/*
 * Starts the system crop activity on a picture and returns at once the path where the 300x300
 * square PNG result will be written.
 */
package com.pelvario.diaodiao.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelvario.diaodiao.constant.UrlConstant;

import java.io.File;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 裁剪请求码，结果回到 onActivityResult（AvatarPreviewActivity 判断 500）
     */
    public static final int REQUEST_CODE_CROP = 500;

    /**
     * 调系统裁剪把 path 裁成 1:1，输出到应用目录下名为 maskName 的文件，返回该文件路径。
     */
    public static String cropPicture(Activity activity, String path, String maskName) {
        File out = new File(UrlConstant.FILE_DIR, maskName);
        // Creates the app directory first so the crop activity has a folder to write its output
        // into.
        out.getParentFile().mkdirs();
        // The input goes in as a content URI with read permission granted, and the output as a
        // file URI. Setting return-data to false keeps the bitmap out of the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(ChoicePhotoUtils.uriForFile(activity, new File(path)), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", 300)
                .putExtra("outputY", 300)
                .putExtra("return-data", false)
                .putExtra("output", Uri.fromFile(out))
                .putExtra("outputFormat", "PNG")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        // The path comes back before any cropping has run. The crop activity writes the file
        // later, so read it only after REQUEST_CODE_CROP returns a success result.
        return out.getAbsolutePath();
    }
}
