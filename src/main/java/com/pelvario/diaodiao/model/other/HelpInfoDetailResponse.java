/*
 * Read-only title and rich-text body of one help document, filled by reflective parsing.
 */
package com.pelvario.diaodiao.model.other;

/**
 * One help document; content is rich text.
 */
public class HelpInfoDetailResponse {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
