/*
 * Pairs one text entry with a boolean selection flag. The flag is false until setSelection is
 * called.
 */
package com.pelvario.diaodiao.model;

public class CancleUserBean {
    private String content;
    private boolean selection;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
