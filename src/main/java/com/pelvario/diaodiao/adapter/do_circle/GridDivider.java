/*
 * Spaces out the cells of a grid RecyclerView using the intrinsic height of a drawable as the gap
 * size. getItemOffsets gives every cell a gap on its right and bottom, plus a left gap only in the
 * first column and a top gap only in the first row, so neighbouring cells do not double the space.
 * getSpanCount reads the column count from the GridLayoutManager. onDraw only defers to the base
 * class.
 */
package com.pelvario.diaodiao.adapter.do_circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDivider extends RecyclerView.ItemDecoration {

    private Drawable mDividerDrawable;

    /**
     * Gap and line thickness for both directions. A drawable with no intrinsic height reports -1
     * here.
     */
    private int lineHeight;

    public GridDivider(Context context, int res) {
        mDividerDrawable = context.getResources().getDrawable(res);
        lineHeight = mDividerDrawable.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * index is a child index within the parent, not an adapter position. A line is drawn below the
     * child, and also above it when the child is in the first row.
     */
    private void drawHorizantolLine(Canvas c, RecyclerView parent, int spanCount, int index) {
        // 以view 的顶点坐标绘制水平线
        View child = parent.getChildAt(index);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - params.leftMargin;
        int right = child.getRight() + params.rightMargin;
        int top = 0;
        int bottom = 0;
        if (index / spanCount == 0) {
            top = child.getTop() - params.topMargin - lineHeight;
            bottom = top + lineHeight;
            mDividerDrawable.setBounds(left, top, right, bottom);
            mDividerDrawable.draw(c);
        }
        top = child.getBottom() + params.bottomMargin;
        bottom = top + lineHeight;
        mDividerDrawable.setBounds(left, top, right, bottom);
        mDividerDrawable.draw(c);

    }

    /**
     * Vertical lines extend lineHeight past the child's top and bottom so they cover the corners
     * where horizontal lines meet. A left line is added only for the first column.
     */
    private void drawVerticalLine(Canvas c, RecyclerView parent, int spanCount, int index) {
        //以view的顶点坐标开始进行垂直线的绘制
        View child = parent.getChildAt(index);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = 0;
        int right = 0;
        int top = child.getTop() - params.topMargin - lineHeight;
        int bottom = child.getBottom() + lineHeight + params.bottomMargin;
        if (index % spanCount == 0) {
            left = child.getLeft() - params.leftMargin - lineHeight;
            right = left + lineHeight;
            mDividerDrawable.setBounds(left, top, right, bottom);
            mDividerDrawable.draw(c);
        }
        left = child.getRight() + params.rightMargin;
        right = left + lineHeight;
        mDividerDrawable.setBounds(left, top, right, bottom);
        mDividerDrawable.draw(c);


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with 3 columns: position 0 gets all four sides; position 1 gets top, right and
        // bottom; position 3 gets left, right and bottom; position 4 gets only right and bottom.
        int position = parent.getLayoutManager().getPosition(view);
        int spanCount = getSpanCount(parent);
        outRect.left = lineHeight;
        outRect.top = lineHeight;
        outRect.right = lineHeight;
        outRect.bottom = lineHeight;
        if (position != 0) {
            // When spanCount is -1 (no grid manager), every position after 0 takes the
            // first-column branch and loses only its top gap.
            int i = position / spanCount;
            if (i == 0) {// 第一行
                outRect.left = 0;

            } else if (position % spanCount == 0) {//第一列
                outRect.top = 0;

            } else {
                outRect.left = 0;
                outRect.top = 0;
            }
        }
    }

    /**
     * Returns -1 for any layout manager other than GridLayoutManager; getItemOffsets divides by
     * this value without checking it.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int c = ((GridLayoutManager) layoutManager).getSpanCount();
            return c;
        }
        return -1;
    }
}
