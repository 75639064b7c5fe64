/*
 * Converts point values to pixels with a given scale.
 */
package com.pelvario.diaodiao.utils;

/**
 * 杂志版面坐标：保存时用 pt（1/72 英寸），显示时按屏幕 densityDpi 换成 px
 */
public class MetricsUtils {

    /**
     * Example: 36 pt at scale 480 gives 36 × 480 / 72 = 240 px, rounded to nearest.
     */
    public static int pt2px(float scale, int value) {
        return Math.round(value * scale / 72f);
    }
}
