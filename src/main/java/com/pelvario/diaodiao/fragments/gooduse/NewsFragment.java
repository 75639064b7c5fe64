/*
 * Displays a paged list of news items for one category, loaded through NewsListPresenter. initData
 * builds the list and its adapter and wires pull-to-refresh and load-more, both of which call
 * getNewsData with the category and the index offset. Results come back through setNewsData or
 * onError, which read and adjust that same index, so a page replaces the list or is appended
 * depending on which request produced it. Tapping an item opens NewsWebActivity with that item.
 */
package com.pelvario.diaodiao.fragments.gooduse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.NewsWebActivity;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.NewsEntity;
import com.pelvario.diaodiao.presenter.NewsListPresenter;
import com.pelvario.diaodiao.utils.DisplayUtils;
import com.pelvario.diaodiao.utils.GlideUtils;
import com.pelvario.diaodiao.utils.LineItemSpaceDecoration;
import com.pelvario.diaodiao.view.KeyValueView;

import java.util.List;

public class NewsFragment extends BaseXFragment<NewsListPresenter> {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcv_news)
    XRecyclerView rcvNews;
    private String category;
    /**
     * Offset of the latest request, stepped back when a load-more fails: 0 on refresh, then 10, 20
     * and so on. setNewsData also uses it
     * to tell a refresh from a load-more.
     */
    private int index;
    private BaseQuickAdapter<NewsEntity, BaseViewHolder> newsAdapter;


    public static NewsFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putString("category", category);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The category is read once here and reused for every later request.
        category = getArguments().getString("category");
        rcvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvNews.addItemDecoration(new LineItemSpaceDecoration(DisplayUtils.dp2px(getActivity(), 1)));
        newsAdapter = new BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_news) {


            @Override
            protected void convert(BaseViewHolder helper, NewsEntity item) {
                helper.setText(R.id.tv_news_title, item.title);
                KeyValueView kv_news_info = helper.getView(R.id.kv_news_info);
                kv_news_info.setKeyText(item.src);
                kv_news_info.setValueText(item.times);
                ImageView ivNewsLogo = helper.getView(R.id.iv_news_logo);
                GlideUtils.loadImg(mContext, item.pic, ivNewsLogo);
            }
        };
        newsAdapter.bindToRecyclerView(rcvNews);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // putExtra accepts the item only because NewsEntity is Serializable or Parcelable; the
            // whole entity is sent, not an id.
            ActivityJumpUtils.jump(new Intent(getActivity(), NewsWebActivity.class).putExtra("news",newsAdapter.getItem(position)));
        });
        // Swipe-to-refresh delegates to the list's refreshData, the same call that starts the
        // first load at the end of initData.
        swipeRefreshLayout.setOnRefreshListener(() -> rcvNews.refreshData());
        rcvNews.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                index = 0;
                // Paging restarts at 0 with Integer.MAX_VALUE as the bound, since the number of
                // pages is not known in advance.
                rcvNews.setPage(0,Integer.MAX_VALUE);
                getP().getNewsData(category, index);
            }

            @Override
            public void onLoadMore(int page) {
                // Offsets step by 10, the page size that setNewsData checks against: 0, 10, 20 and
                // so on.
                index = index + 10;
                getP().getNewsData(category, index);
            }
        });
        rcvNews.refreshData();

    }

    @Override
    public NewsListPresenter newP() {
        return new NewsListPresenter();
    }

    @Override
    public void perGranted(String ps) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    public void setNewsData(List<NewsEntity> newsData) {
        swipeRefreshLayout.setRefreshing(false);
        // Index 0 means the reply answers a refresh, so the list is replaced; otherwise it is
        // appended. For example, at index 20 a reply of 7 items is added after the first 20, and
        // because 7 < 10 loadMoreComplete is called before adding.
        if (index == 0) {
            newsAdapter.setNewData(newsData);
        } else {
            if (newsData.size() < 10) {
                newsAdapter.loadMoreComplete();
            }
            newsAdapter.addData(newsData);
        }
    }


    public void onError(String msg) {
        ToastUtils.showShort(msg);
        swipeRefreshLayout.setRefreshing(false);
        // Stepping back undoes the increment from onLoadMore, so a failed request at 20 leaves
        // index at 10 and the next load-more asks for 20 again; a failed refresh keeps 0.
        if (index > 0) {
            index = index - 10;
        }
    }
}
