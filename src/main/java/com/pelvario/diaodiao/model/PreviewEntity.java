/*
 * Wraps a magazine's pages. Each page is one JSON string that must be parsed again into a list of
 * views, so the reply is decoded in two steps.
 */
package com.pelvario.diaodiao.model;

import java.util.List;

/**
 * A published magazine for viewing, one entry per page.
 */
public class PreviewEntity {
    private List<MagazineDetailBean> magazineDetail;

    public List<MagazineDetailBean> getMagazineDetail() {
        return magazineDetail;
    }

    public static class MagazineDetailBean {
        // 页面内容，ViewInfo 列表的 JSON
        private String content;

        public String getContent() {
            return content;
        }
    }
}
