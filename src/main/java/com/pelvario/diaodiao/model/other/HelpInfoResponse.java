/*
 * A help list entry with a string id and a title, both read-only.
 */
package com.pelvario.diaodiao.model.other;

/**
 * A help document title in the help list; id opens the detail.
 */
public class HelpInfoResponse {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
