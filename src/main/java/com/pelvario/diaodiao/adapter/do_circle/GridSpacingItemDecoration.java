/*
 * Sets each grid cell's offsets from its adapter position alone, taking the column from position
 * modulo spanCount and treating the first spanCount positions as the first row. The left and right
 * offsets are cut so that every cell gets the same total horizontal offset, which keeps all
 * columns the same width.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps, in px, between the cells of a grid; includeEdge also puts a gap along its outer
 * edges. Each cell takes its share of the gaps so all columns keep the same width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30. Each cell totals 40, and each inner gap adds up to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0. Each
            // cell totals 20, the inner gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // No bottom offset is set here; rows are separated by the top gap of every row after
            // the first.
            outRect.top = firstRow ? 0 : spacing;
        }
    }
}
