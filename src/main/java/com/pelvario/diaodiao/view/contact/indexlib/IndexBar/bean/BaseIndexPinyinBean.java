/*
 * Base for rows of an indexed list. Subclasses supply the target text and may override the two
 * flags. The tag field is written by IndexBar's sorting and read by IndexBar and
 * SuspensionDecoration.
 */
package com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean;

/**
 * Row of an indexed list. The index bar gives each row that needs it a tag from the first letter
 * of getTarget(); rows that do not (headers, footers) keep the tag they were given.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;

    /**
     * The text the row is indexed and sorted by.
     */
    public abstract String getTarget();

    /**
     * Returning false keeps both the row's position and its tag when the list is sorted.
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * Whether the row's letter header is drawn above it.
     */
    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
