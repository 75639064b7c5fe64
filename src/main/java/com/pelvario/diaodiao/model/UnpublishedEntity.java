/*
 * Lists the pages of the caller's unfinished magazine. Unlike PreviewEntity's pages, each page
 * carries mdId and magId alongside its content JSON, identifying both the saved page and the
 * magazine it belongs to.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

/**
 * The caller's draft magazine, one entry per saved page.
 */
public class UnpublishedEntity {
    private List<MagazineDetailBean> magazineDetail;

    public List<MagazineDetailBean> getMagazineDetail() {
        return magazineDetail;
    }

    public static class MagazineDetailBean {
        // 页面id
        private int mdId;
        // 杂志id
        private int magId;
        // 页面内容，ViewInfo 列表的 JSON
        private String content;

        public int getMdId() {
            return mdId;
        }

        public int getMagId() {
            return magId;
        }

        public String getContent() {
            return content;
        }
    }
}
