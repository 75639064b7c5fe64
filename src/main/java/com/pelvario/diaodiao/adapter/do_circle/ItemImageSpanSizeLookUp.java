package com.pelvario.diaodiao.adapter.do_circle;

import android.support.v7.widget.GridLayoutManager;

/**
 * Returns 0 for every position, so no item gets a span width of its own.
 */
public class ItemImageSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 0;
    }
}
