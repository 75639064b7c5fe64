/*
 * Lets a grid-based layout animation work on this RecyclerView by filling in grid animation
 * parameters (row, column and counts) for each child. This happens only when an adapter is set and
 * the layout manager is a GridLayoutManager. In every other case the default per-child parameters
 * from RecyclerView are attached instead.
 */
package com.pelvario.diaodiao.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

/**
 * 让布局动画支持 GridLayoutManager
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child,
                                                   ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        boolean isLayoutGrid = getAdapter() != null
                && (layoutManager instanceof GridLayoutManager);
        if (isLayoutGrid) {
            // Reuses the parameters object already on the child's layout params, and creates and
            // stores one only the first time.
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters)
                            params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController
                        .AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            animationParams.count = count;
            animationParams.index = index;
            final int columns =
                    ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // Integer division, so only whole rows are counted.
            animationParams.rowsCount = count / columns;
            // Row and column are counted from the end of the list, so the last child lands in the
            // last column of the last row. With count 6 and 3 columns, index 0 gives invertedIndex
            // 5, column 3-1-2=0 and row 2-1-1=0; index 4 gives invertedIndex 1, column 1 and row
            // 1.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row =
                    animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }


}
