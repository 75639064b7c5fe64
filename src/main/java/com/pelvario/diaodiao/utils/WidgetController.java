/*
 * Places a view by its centre and size. The margins put its top-left corner half the size away
 * from the centre, so centre (100, 80) with size 40×20 gives margins 80 and 70.
 */
package com.pelvario.diaodiao.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按中心点和宽高摆放杂志元素（父布局的左上角为原点）
 */
public class WidgetController {

    public static void setLayout(View view, int centerX, int centerY, int width, int height) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
        params.leftMargin = centerX - width / 2;
        params.topMargin = centerY - height / 2;
        view.setLayoutParams(params);
    }
}
