/*
 * Mutable bean with no logic: a page item's kind, its centre point and box size, and the strings
 * for its content, picture address and video address. All are plain fields that start as 0 or null
 * and are returned exactly as stored.
 */
package com.pelvario.diaodiao.view.layout;

/**
 * One item of a magazine page; a page is a JSON list of these. Centre and size are in px on
 * screen and in pt when stored.
 */
public class ViewInfo {
    /**
     * Values for type; an item whose type was never set reads 0 and so counts as TEXT.
     */
    public static final int TEXT = 0;
    public static final int IMAGE = 1;
    public static final int VOIDE = 2;

    private int type;
    /**
     * Position is the item's centre, not its top-left corner, so the left edge is centerX minus
     * width / 2, e.g. 100 - 40 / 2 = 80.
     */
    private int centerX;
    private int centerY;
    private int width;
    private int height;
    // TextInfo JSON for a text item
    private String content;
    private String imageurl;
    private String videourl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
