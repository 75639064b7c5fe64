/*
 * Shows the wallet statement as a paged list, where limitStart is the page index. Resume and
 * pull-to-refresh reset it to 0 and request that page, load-more advances it by one, and the
 * presenter hands each page to setAdapterDate. That method replaces the list on page 0 and appends
 * otherwise, toggles the empty view, and ends paging when a page is short.
 */
package com.pelvario.diaodiao.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.WalletDetailAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.WalletEntity;
import com.pelvario.diaodiao.presenter.redpackage.WalletDetailPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailActivity extends BaseActivity<WalletDetailPresenter> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.fl_empty)
    FrameLayout flEmpty;
    private WalletDetailAdapter walletDetailAdapter;
    /**
     * Shared with the adapter, which is why it is cleared and appended in place rather than
     * reassigned.
     */
    private List<WalletEntity> walletEntityList = new ArrayList<>();
    private int limitStart = 0;
    private String userId;

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = UserManagerUtils.getUserId();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        walletDetailAdapter = new WalletDetailAdapter(WalletDetailActivity.this, walletEntityList);
        walletDetailAdapter.bindToRecyclerView(recyclerView);


        smartrefresh.setOnRefreshListener(refreshLayout -> {
            limitStart = 0;
            getP().getWalletDetails(userId, limitStart);
        });

        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // Advances one page, e.g. from 0 to 1 for the second page.
            limitStart = limitStart + 1;
            getP().getWalletDetails(userId, limitStart);
        });

    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    public WalletDetailPresenter newP() {
        return new WalletDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    public void setAdapterDate(List<WalletEntity> walletEntityList) {
        loadFinish();
        // Page 0 replaces the old rows, while later pages are appended.
        if (limitStart == 0) {
            this.walletEntityList.clear();
        }

        this.walletEntityList.addAll(walletEntityList);

        walletDetailAdapter.notifyDataSetChanged();

        //控制空布局的显示
        flEmpty.setVisibility(this.walletEntityList.size() == 0 ? View.VISIBLE : View.GONE);
        tvEmpty.setText("暂无账单明细～");

        // Refers to the parameter, the new page. Fewer than 10 rows, e.g. 7, ends paging and
        // blocks further load-more.
        if (walletEntityList.size() < 10) {
            loadAll();
        }
    }

    public void loadFinish() {
        // Only the animation that is running is stopped, so this works for both refresh and
        // load-more replies.
        if (smartrefresh.getState() == RefreshState.Refreshing) {
            smartrefresh.finishRefresh();
        }
        if (smartrefresh.getState() == RefreshState.Loading) {
            smartrefresh.finishLoadMore();
        }
    }

    public void loadAll() {
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here also covers the first load, and setNoMoreData(false) re-enables load-more
        // after an earlier short page.
        limitStart = 0;
        smartrefresh.setNoMoreData(false);
        getP().getWalletDetails(userId, limitStart);
    }
}
