/*
 * Carries a help-list filter made of a category and a keyword. Both are fixed at construction,
 * since there are no setters.
 */
package com.pelvario.diaodiao.model;

/**
 * Request body for the help document list; empty values ask for every document.
 */
public class HelpRequest {
    // 帮助类别
    private String type;
    // 搜索关键字
    private String keyword;

    public HelpRequest(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
