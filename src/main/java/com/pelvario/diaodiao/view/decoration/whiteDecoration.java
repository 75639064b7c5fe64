/*
 * Gives every RecyclerView cell the same inset on all four sides.
 */
package com.pelvario.diaodiao.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given gap, in px, around every cell so the white background shows between them.
 */
public class whiteDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public whiteDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half the gap, so two neighbours together leave the whole gap: space 10
        // gives 5 per side, and an odd 7 gives 3 per side, a 6 px gap.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
