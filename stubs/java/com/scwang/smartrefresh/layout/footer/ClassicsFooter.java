// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter (com.scwang.smartrefresh.layout.footer):
// a spinning progress indicator of a given size.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ProgressBar implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    // Size in dp.
    public ClassicsFooter setDrawableSize(float size) {
        // Sets the whole view's size, where the library sizes only its arrow and progress
        // drawables.
        int px = (int) (size * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(px, px));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
