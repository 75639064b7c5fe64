/*
 * Single immutable content string.
 */
package com.pelvario.diaodiao.request;

/**
 * Feedback text.
 */
public class PSuggestion {
    private String content;

    public PSuggestion(String content) {
        this.content = content;
    }
}
