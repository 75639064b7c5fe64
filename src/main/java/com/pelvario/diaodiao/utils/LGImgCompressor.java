/*
 * Shrinks an image by decoding it at a power-of-two sample size, then writes it as JPEG to a path
 * derived from the source path. One shared instance holds one listener: onCompressStart runs on
 * the calling thread, compress runs on a new thread, and onCompressEnd is posted through a
 * main-looper Handler.
 */
package com.pelvario.diaodiao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：后台把图片缩到长边不超过 1280、JPEG 质量 80，写到 getOutputFilePath(原路径)，
 * 开始和结束在主线程回调。
 */
public class LGImgCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static LGImgCompressor instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressListener listener;

    /**
     * The context argument is not used; the first call creates the instance every later call
     * returns.
     */
    public static LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor();
        }
        return instance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 同一原图总是压缩到同一路径
     */
    public static String getOutputFilePath(String srcPath) {
        return FileUtils.path("compress", Integer.toHexString(srcPath.hashCode()) + ".jpg");
    }

    public void starCompressWithDefault(String srcPath) {
        // The listener is read once here, so a later withListener does not redirect a job already
        // started; a null listener throws immediately.
        CompressListener l = listener;
        l.onCompressStart();
        new Thread(() -> {
            CompressResult result = compress(srcPath);
            handler.post(() -> l.onCompressEnd(result));
        }).start();
    }

    private static CompressResult compress(String srcPath) {
        CompressResult result = new CompressResult();
        result.outPath = getOutputFilePath(srcPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. For 4000×3000 the long side goes 4000,
        // 2000, then 1000 ≤ 1280, so inSampleSize is 4. An unreadable file leaves outWidth at -1,
        // so the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // Even when decoding fails, outPath is already set although nothing is written there.
        if (bitmap == null) {
            return result;
        }
        // A write failure is swallowed too, and the result still carries outPath.
        try (FileOutputStream out = new FileOutputStream(new File(result.outPath))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
        }
        bitmap.recycle();
        return result;
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult result);
    }

    public static class CompressResult {
        public String outPath;
    }
}
