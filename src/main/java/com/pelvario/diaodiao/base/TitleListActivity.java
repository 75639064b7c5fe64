/*
 * Runs a paged list screen: a subclass supplies the row layout, binds rows in convert and fetches
 * a page in load, while initData builds an adapter that calls back into convert. A refresh, from
 * the swipe or from refreshData, resets page to 1 and calls load(1); load-more passes the next
 * page number. When a page arrives, the subclass calls setData and then loadFinish to stop the
 * swipe spinner.
 */
package com.pelvario.diaodiao.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;

import java.util.List;

/**
 * A titled list screen (layout activity_title_list) with pull to refresh and paging: load(page)
 * asks for a page from 1, setData shows it, loadFinish stops the spinner.
 */
public abstract class TitleListActivity<T, P extends IPresent> extends BaseActivity<P> {
    private static final int PAGE_SIZE = 20;
    private SwipeRefreshLayout swipeRefreshLayout;
    protected XRecyclerView recyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Page that the last load asked for; setData reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * False for a list that comes whole, in one page.
     */
    protected boolean paged = true;

    protected abstract int getItemLayoutId();

    protected abstract void convert(BaseViewHolder helper, T item);

    protected abstract void load(int page);

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                TitleListActivity.this.convert(helper, item);
            }
        };
        recyclerView.verticalLayoutManager(this);
        adapter.bindToRecyclerView(recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> recyclerView.refreshData());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                load(page);
            }

            @Override
            public void onLoadMore(int page) {
                TitleListActivity.this.page = page;
                load(page);
            }
        });
        // Triggers onRefresh, so the first page loads without a swipe.
        recyclerView.refreshData();
    }

    /**
     * Page 1 replaces the list, later pages append; a short page is the last.
     */
    protected void setData(List<T> items) {
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // The total passed is the current page once the list is done, and Integer.MAX_VALUE
        // otherwise so load-more stays open: page 2 with 13 of 20 items gives setPage(2, 2), and
        // an empty page 1 gives setPage(1, 1).
        recyclerView.setPage(page, !paged || items.size() < PAGE_SIZE ? page : Integer.MAX_VALUE);
    }

    public void loadFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
