/*
 * Mutable bean with no logic of its own: fields start as null, or 0 for size, until set, and the
 * getters hand back exactly what was stored, with no check on the colour format or the size range.
 */
package com.pelvario.diaodiao.view.layout;

/**
 * Style and text of a magazine text item, stored as JSON in its ViewInfo content.
 */
public class TextInfo {
    private String text;
    // "#RRGGBB"
    private String color;
    // sp
    private int size;
    private String type;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
