// Stand-in for XRecyclerView (cn.droidlover.xrecyclerview): a RecyclerView that pages its data
// through a refresh/load-more listener and reports empty/content state.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    private StateCallback stateCallback;
    private OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    // Any data change ends a load and tells the state callback whether the list is empty.
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
            if (stateCallback == null) return;
            stateCallback.refreshState(false);
            if (getAdapter().getItemCount() == 0) stateCallback.notifyEmpty();
            else stateCallback.notifyContent();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolling to the end asks for the next page, while there is one.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE && listener != null && !loadingMore
                        && currentPage < totalPage && !canScrollVertically(1)) {
                    loadingMore = true;
                    currentPage++;
                    listener.onLoadMore(currentPage);
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    public void setRefreshEnabled(boolean enabled) {
        if (stateCallback != null) stateCallback.refreshEnabled(enabled);
    }

    public XRecyclerView stateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
        return this;
    }

    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    public void refreshData() {
        onRefresh();
    }

    public void onRefresh() {
        loadingMore = false;
        if (stateCallback != null) stateCallback.refreshState(true);
        if (listener != null) listener.onRefresh();
    }

    // This stand-in draws no footer; loading more works without it.
    public void useDefLoadMoreView() {
    }

    public interface StateCallback {
        void notifyEmpty();

        void notifyContent();

        void refreshState(boolean isOnRefresh);

        void refreshEnabled(boolean enabled);
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }
}
