/*
 * Opens the camera or the gallery for a result; the two request codes let onActivityResult tell
 * which one came back.
 */
package com.pelvario.diaodiao.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.pelvario.diaodiao.constant.UrlConstant;

import java.io.File;

/**
 * 拍照 / 相册选图，结果回到 Activity.onActivityResult。
 */
public class ChoicePhotoUtils {

    public static final int REQUEST_CODE_TAKE_PHOTO = 0x101;
    public static final int REQUEST_CODE_PICK_PHOTO = 0x102;

    /**
     * 打开相机，照片写到返回的路径。
     */
    public static String takePhoto(Activity activity) {
        // The millisecond timestamp gives each shot its own file name, and mkdirs makes sure the
        // folder exists first.
        File file = new File(UrlConstant.FILE_DIR, "IMG_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // The write grant lets the camera app write to the FileProvider uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriForFile(activity, file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        // The caller keeps this path: with EXTRA_OUTPUT set, the photo is read from this file and
        // not from the result intent.
        return file.getAbsolutePath();
    }

    /**
     * 7.0 起经 FileProvider 把文件交给其他应用
     */
    static Uri uriForFile(Context context, File file) {
        // The authority must match the provider declared for the app, or getUriForFile throws.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.mirinex.yuliao.FileProvider", file)
                : Uri.fromFile(file);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }
}
