/*
 * A GridLayoutManager that passes its arguments straight to the base class and changes one thing:
 * it reports that it cannot scroll vertically.
 */
package com.pelvario.diaodiao.view.other;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class UnScrollGridLayoutManager extends GridLayoutManager{
    public UnScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public UnScrollGridLayoutManager(Context context, int spanCount,  int orientation,boolean reverseLayout) {
        super(context, spanCount,orientation,reverseLayout);
    }

    public UnScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes the RecyclerView ignore vertical scroll gestures for this layout.
     */
    @Override
    public boolean canScrollVertically() {//禁止滑动
        return false;
    }
}
