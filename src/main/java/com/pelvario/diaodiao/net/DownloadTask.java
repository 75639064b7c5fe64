/*
 * Downloads a file from a URL on a background thread into the path from FileUtils.saveApkFileName,
 * reporting through a DownLoadListener. doInBackground streams the body to disk and publishes
 * progress. AsyncTask delivers that progress to onProgressUpdate, and delivers the end of the run
 * to onPostExecute on the main thread. The isNotConnection flag carries the outcome between the
 * two: it is set on a non-200 response or an I/O error, and onPostExecute uses it to choose
 * between noConnect and installApk.
 */
package com.pelvario.diaodiao.net;

import android.os.AsyncTask;

import com.pelvario.diaodiao.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private InputStream is;
    private FileOutputStream fos;
    private DownLoadListener downLoadListener;
    private int STAEOFNETWORK = 1;
    private boolean isNotConnection;

    public DownloadTask(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        downLoadListener.refreshView(values[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // finishNotify and dismisNotification run first on both success and failure. After an
        // exception, dismisNotification was already called once from the background thread.
        downLoadListener.finishNotify();
        downLoadListener.dismisNotification();
        if (isNotConnection) {
            downLoadListener.noConnect();
        } else {
            downLoadListener.installApk();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        isNotConnection = false;
        File file = new File(FileUtils.saveApkFileName());
        try {
            URL url = new URL(params[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 拿到响应流
                is = conn.getInputStream();
                // 创建文件输出流，key它跟一个文件进行关联
                fos = new FileOutputStream(file);

                int len = 0;
                long totalLength = 0; // 当前文件已写入的大小
                byte buf[] = new byte[1024 * 100];
                long i = conn.getContentLength();
                int m = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    totalLength += len;
                    // totalLength * 100 is computed as a long before dividing, so large files do
                    // not overflow int.
                    int p = (int) ((totalLength * 100) / i);// 计算当前进度
                    // m counts publishes, so p must pass 0, 2, 4 and so on. For a 1,000,000-byte
                    // file read in full 102,400-byte chunks, p goes 10, 20, 30, and every read
                    // publishes.
                    if (p > m * 2) {
                        publishProgress(p);// 更新当前进度
                        m++;
                    }
                    fos.flush();
                }
            } else {
                // A non-200 status takes the same noConnect path as an I/O error, but does not
                // call dismisNotification here.
                isNotConnection = true;
                return "";
            }

        } catch (MalformedURLException e) {
            isNotConnection = true;
            downLoadListener.dismisNotification();
            e.printStackTrace();
        } catch (IOException e) {
            isNotConnection = true;
            downLoadListener.dismisNotification();
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
