/*
 * Subscriber base for downloads. It requests every item at once, calls onDownLoadSuccess once per
 * item, and routes errors to onDownLoadFail. Subclasses supply the three callbacks. saveFile
 * streams a response body to disk and calls onProgress after each chunk, on whichever thread runs
 * it.
 */
package com.pelvario.diaodiao.net;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载订阅者：saveFile 在后台把响应体写成文件并报告进度，得到文件后回调 onDownLoadSuccess。
 */
public abstract class FileDownLoadObserver<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the upstream is never held back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess();
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess();

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * @param progress 已下载百分比
     * @param total    文件总字节数
     */
    public abstract void onProgress(int progress, long total);

    public File saveFile(ResponseBody responseBody, String destFileName) throws IOException {
        File file = new File(destFileName);
        file.getParentFile().mkdirs();
        long total = responseBody.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        // try-with-resources closes both streams even if a read or write fails; the IOException
        // then goes to the caller.
        try (InputStream is = responseBody.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // A percentage of contentLength, e.g. 4096 of 16384 bytes gives 25. When the
                // length is unknown (-1), it reports 0 throughout.
                onProgress(total > 0 ? (int) (sum * 100 / total) : 0, total);
            }
        }
        return file;
    }
}
