/*
 * Reads the same row list as the adapter, by adapter position. getItemOffsets reserves a
 * header-high gap above every row that starts a group, and onDraw paints the header into that gap.
 * onDrawOver paints the first visible row's header at the top, over the rows. Rows whose
 * isShowSuspension is false get no header. The list must match the adapter's, and setmDatas swaps
 * it when the adapter gets a new one.
 */
package com.pelvario.diaodiao.view.contact.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Letter headers for an indexed list: a header above the first row of each letter, and the
 * current letter's header held at the top while the list scrolls.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends BaseIndexPinyinBean> mDatas;
    private final boolean hideSticky;
    /**
     * Headers are 30 dp high, and their text is inset 16 dp from the left padding.
     */
    private final int titleHeight;
    private final int textPadding;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param hideSticky true leaves out the header held at the top
     */
    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas, boolean hideSticky) {
        mDatas = datas;
        this.hideSticky = hideSticky;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textPadding = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F2F2F4"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    private String tagAt(int position) {
        // Returns null for positions out of range, including RecyclerView.NO_POSITION (-1) for
        // views being removed, and for rows that hide their header.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        BaseIndexPinyinBean bean = mDatas.get(position);
        return bean.isShowSuspension() ? bean.getBaseIndexTag() : null;
    }

    /**
     * A row starts a group when it shows a tag other than the row before it.
     */
    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        // The previous row's tag is compared even if that row hides its header. For example, tags
        // A, A, B start groups at rows 0 and 2.
        return tag != null && (position == 0 || !tag.equals(mDatas.get(position - 1).getBaseIndexTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            // Only the top offset is set; other rows leave the rect as RecyclerView passed it.
            outRect.set(0, titleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // getTop does not include the decoration gap, so the header starts one header
                // height above the row.
                drawTitle(c, parent, child.getTop() - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (hideSticky || !(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        // An empty list gives position -1, so nothing is drawn. Otherwise the header switches as
        // soon as a new group's row becomes the first visible one.
        String tag = tagAt(((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition());
        if (tag != null) {
            drawTitle(c, parent, 0, tag);
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // For example, at density 3 the header is 90 px high and the text is centred 45 px below
        // top.
        float baseline = top + titleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(tag, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }
}
