/*
 * Adds top spacing between RecyclerView rows.
 */
package com.pelvario.diaodiao.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的行间距（第一行之上不留）
 */
public class LineItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public LineItemSpaceDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets no gap; any other position, including -1, gets the padding.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : padding;
    }
}
