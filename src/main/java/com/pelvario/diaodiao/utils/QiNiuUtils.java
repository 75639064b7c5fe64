/*
 * Creates Qiniu UploadManager instances; each newInstance call returns an independent object.
 */
package com.pelvario.diaodiao.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

/**
 * 七牛上传
 */
public class QiNiuUtils {

    public static QiNiuUtils newInstance() {
        return new QiNiuUtils();
    }

    /**
     * 系统属性 api.base.url 设置时，上传也发往该地址的主机（测试时的替代服务）
     */
    public UploadManager initQiniu() {
        Configuration.Builder builder = new Configuration.Builder();
        String baseUrl = System.getProperty("api.base.url");
        if (baseUrl != null) {
            // getAuthority keeps host and port, e.g. "localhost:8080". HTTPS is used only when the
            // scheme is exactly "https", and a malformed value throws from URI.create.
            URI uri = URI.create(baseUrl);
            builder.zone(new FixedZone(new String[]{uri.getAuthority()})).useHttps("https".equals(uri.getScheme()));
        }
        return new UploadManager(builder.build());
    }
}
