// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a layout around one
// content view; pulling down at its top refreshes, pulling up at its end loads more. The
// header / footer from the default creators shows while a refresh / load runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private View header;
    private View footer;
    private int[] primaryColorsId;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (headerCreator != null) header = addIndicator(headerCreator.createRefreshHeader(getContext(), this).getView(), Gravity.TOP);
        if (footerCreator != null) footer = addIndicator(footerCreator.createRefreshFooter(getContext(), this).getView(), Gravity.BOTTOM);
    }

    private View addIndicator(View view, int gravity) {
        if (primaryColorsId != null) view.setBackgroundColor(getResources().getColor(primaryColorsId[0]));
        view.setVisibility(GONE);
        LayoutParams lp = view.getLayoutParams() == null
                ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(view.getLayoutParams());
        lp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        addView(view, lp);
        return view;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Colors set after the header and footer are added never reach them here; the library
        // recolors them at once.
        primaryColorsId = colorIds;
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    // A drag of 48dp or more, where the content can scroll no further that way.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == RefreshState.None && content != null) {
            float dy = ev.getY() - downY;
            float min = 48 * getResources().getDisplayMetrics().density;
            if (dy >= min && refreshListener != null && !content.canScrollVertically(-1)) {
                noMoreData = false;
                setState(RefreshState.Refreshing);
                refreshListener.onRefresh(this);
            } else if (-dy >= min && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
                setState(RefreshState.Loading);
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setState(RefreshState state) {
        this.state = state;
        if (header != null) header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
    }

    public RefreshState getState() {
        return state;
    }

    public void finishRefresh() {
        setState(RefreshState.None);
    }

    public void finishLoadMore() {
        setState(RefreshState.None);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    // No load-more until the next refresh.
    public void finishLoadMoreWithNoMoreData() {
        // The library's footer stays shown with a no-more-data text; here it is hidden like any
        // finished load.
        noMoreData = true;
        setState(RefreshState.None);
    }
}
