/*
 * Shows a paged, searchable list of collected items and opens a separate screen for each
 * collection category. initData builds the adapter over the shared collections list, wires
 * swipe-to-refresh, load-more and the keyboard search action, then starts the first load through
 * the recycler. Every page request goes to the presenter with the current type, page and keyword.
 * Results arrive through collection(), which replaces the list on page 1 and appends on later
 * pages, while loadFinish stops the spinner. Deletion events and new searches both restart from
 * page 1.
 */
package com.pelvario.diaodiao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.adapter.other.CollectionPicVideoAdapter;
import com.pelvario.diaodiao.base.BaseActivity;
import com.pelvario.diaodiao.event.CollectDeleteEvent;
import com.pelvario.diaodiao.lib.view.XEditText;
import com.pelvario.diaodiao.model.single.Collection;
import com.pelvario.diaodiao.presenter.mine.CollectionPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCollectionsActivity extends BaseActivity<CollectionPresenter> implements XRecyclerView.StateCallback {
    @BindView(R.id.recyclerView)
    XRecyclerView rvCollections;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.StateController)
    XStateController stateController;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.tv_pic_video)
    TextView tvPicVideo;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.et_keyword)
    XEditText searchEdit;

    /**
     * Page last requested. collection() reads it to choose between replacing and appending, so it
     * must be set before the presenter call that fetches that page.
     */
    protected int curPage = 1;
    /**
     * Null until the first search. It is sent unchanged with every page request, so a search
     * filter stays in effect for load-more and for event-driven refreshes.
     */
    String keyWord;
    /**
     * Read from the intent before createAdapter runs, because the default adapter takes it as a
     * constructor argument.
     */
    private boolean fromConversation = false;

    /**
     * Collection category passed to the presenter. It is null unless a subclass calls
     * setCollectType, and each request reads its current value.
     */
    protected String type = null;

    /**
     * Backing list shared with the default adapter. This is why collection() changes it in place
     * and then notifies the adapter instead of replacing it.
     */
    private List<Collection> collections = new ArrayList<>();
    protected BaseQuickAdapter collectionsAdapter;
    public static final String REDPACKAGE = "redpackage";
    public static final String CONVERSATION = "conversation";
    public static final String COLLECTION_TEXT_MESSAGE = "messaget_ext";
    public static final int CONVERSATION_REQUEST_CODE = 101;
    public static final int REDPACKAGE_REQUEST_CODE = 102;

    @Override public int getLayoutId() {
        return R.layout.activity_collections;
    }

    @Override public boolean useEventBus() {
        return true;
    }

    @Override public void initData(Bundle savedInstanceState) {
        rvCollections.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        if (intent.hasExtra(CONVERSATION)) {
            fromConversation = intent.getBooleanExtra(CONVERSATION, false);
        }

        collectionsAdapter = createAdapter();
        // If a subclass returns null from createAdapter, all remaining setup is skipped, including
        // the listeners, the empty view and the first load.
        if (collectionsAdapter == null) return;
        collectionsAdapter.bindToRecyclerView(rvCollections);
        rvCollections.stateCallback(this);

        stateController.emptyView(LayoutInflater.from(this).inflate(R.layout.empty_collection, stateController, false));
        // Pull-to-refresh goes through the recycler's refreshData rather than calling refresh
        // directly.
        swipeRefreshLayout.setOnRefreshListener(() -> rvCollections.refreshData());
        rvCollections.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore(int page) {
                // Storing the recycler's page first makes collection() append this page's results
                // rather than clear the list.
                curPage = page;
                getP().collections(type, curPage,keyWord);
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search();
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs after the search starts.
            return false;
        });
        rvCollections.refreshData();
    }

    private void search() {
        // The trimmed text replaces any earlier keyword, and refresh restarts from page 1 so old
        // results are cleared.
        keyWord = searchEdit.getTextTrimmed();
        refresh();
    }

    private void refresh() {
        //重置分页后重新加载第一页
        rvCollections.setPage(1, Integer.MAX_VALUE);
        curPage = 1;
        getP().collections(type, curPage,keyWord);
    }

    protected void setCollectType(String type){
        this.type = type;
    }

    protected void setCollectTitle(String title){
        titleView.setTitle(title);
    }

    /**
     * Subclasses may override this to supply another adapter. This default wraps the shared list,
     * the presenter and the fromConversation flag.
     */
    protected BaseQuickAdapter createAdapter(){
        return new CollectionPicVideoAdapter(this, collections, getP(),fromConversation);
    }

    /**
     * Example: page 1 with 10 items clears the list and leaves 10; a following page 2 with 10
     * items leaves 20. Notifying the whole data set redraws every row.
     */
    public void collection(List<Collection> collections) {
        if (curPage == 1) {
            this.collections.clear();
        }
        this.collections.addAll(collections);
        collectionsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_pic_video, R.id.tv_text, R.id.tv_audio, R.id.tv_link})
    public void onViewClicked(View view) {
        // This local shadows the type field, so choosing a tab opens a new screen without changing
        // this screen's filter. An unmatched id passes null.
        String type = null;
        switch (view.getId()) {
            case R.id.tv_pic_video:
                // Text, audio and link use the plain codes 3, 4 and 2 as strings; picture/video
                // uses the constant from CollectionsActivity.
                type = CollectionsActivity.COLLECTION_TYPE_PIC_VIDEO;
                break;
            case R.id.tv_text:
                type = String.valueOf(3);
                break;
            case R.id.tv_audio:
                type = String.valueOf(4);
                break;
            case R.id.tv_link:
                type = String.valueOf(2);
                break;
        }
        CollectionsActivity.openActivity(this,type);
    }


    /**
     * Shows the empty_collection layout inflated in initData.
     */
    @Override public void notifyEmpty() {
        stateController.showEmpty();
    }

    @Override public void notifyContent() {
        stateController.showContent();
    }

    @Override public void refreshState(boolean isOnRefresh) {
    }

    @Override public void refreshEnabled(boolean enabled) {
    }

    /**
     * Only stops the swipe spinner; the list contents are updated separately by collection().
     */
    public void loadFinish() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override public CollectionPresenter newP() {
        return new CollectionPresenter();
    }

    /**
     * Any CollectDeleteEvent, delivered on the main thread, reloads page 1 with the current type
     * and keyword. useEventBus returning true opts this screen into such events.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void collectDeleteEvent(CollectDeleteEvent collectDeleteEvent) {
        refresh();
    }
}
