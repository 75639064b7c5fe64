/*
 * Update information from the server: the version number, a force flag, HTML release notes and the
 * package location.
 */
package com.pelvario.diaodiao.model;

/**
 * Newest app version; an update is offered when version is above the installed versionCode.
 */
public class VersionResponse {
    private int version;
    // "1" 强制更新
    private String isMust;
    // 更新说明，HTML
    private String content;
    // 安装包地址
    private String downUrl;

    public int getVersion() {
        return version;
    }

    /**
     * Returned as the raw string; test it with "1".equals(...) so that a null value counts as not
     * forced.
     */
    public String getIsMust() {
        return isMust;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
