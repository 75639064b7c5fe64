package com.pelvario.diaodiao.adapter.do_circle;

import android.support.v7.widget.GridLayoutManager;

/**
 * Returns 1 for every position, so each item takes a single span.
 */
public class ItemImageSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
