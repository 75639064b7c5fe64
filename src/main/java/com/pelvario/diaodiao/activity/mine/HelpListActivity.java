/*
 * Shows the help topics as a vertical list with dividers. initData sets up the RecyclerView and
 * its adapter over an empty list, then asks the presenter for the items. getHelpData then swaps
 * the received list into the adapter. Back closes the screen.
 */
package com.pelvario.diaodiao.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.other.HelpListAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.model.other.HelpInfoResponse;
import com.pelvario.diaodiao.presenter.mine.HelpListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助列表
 */
public class HelpListActivity extends BaseActivity<HelpListPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView_help)
    RecyclerView recyclerViewHelp;

    /**
     * Starts empty, so the list shows no rows until getHelpData runs.
     */
    List<HelpInfoResponse> helpList = new ArrayList<>();
    protected BaseQuickAdapter helpAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(R.string.help);

        recyclerViewHelp.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.inset_recyclerview_divider);
        // Replaces the default divider with the app's inset drawable.
        dividerItemDecoration.setDrawable(drawable);
        recyclerViewHelp.addItemDecoration(dividerItemDecoration);

        helpAdapter = new HelpListAdapter(this,helpList);
        // Attaches the adapter to the RecyclerView.
        helpAdapter.bindToRecyclerView(recyclerViewHelp);

        // The request is made after the adapter is bound, so getHelpData can always reach it.
        getP().helpList();
    }

    @Override
    public HelpListPresenter newP() {
        return new HelpListPresenter();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    public void getHelpData(List<HelpInfoResponse>  helpList){
        // Keeps the field pointing at the same list the adapter now displays.
        this.helpList = helpList;
        helpAdapter.setNewData(helpList);
    }
}
