/*
 * Shows a paged, pull-to-refresh feed of posts in an XRecyclerView, and swaps in an empty view
 * through the XStateController when there is nothing to show. initData wires the swipe layout and
 * the recycler's refresh and load-more callbacks to the presenter's getUserallDo, then calls
 * refreshData to fetch the first page. RefreshDo replaces the adapter's list and addDo appends to
 * it. The optional tid argument decides whether the logged-in user's avatar is shown and whether
 * post avatars open a profile. A sticky EventBus subscription reloads that avatar when user info
 * changes.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.gcssloop.widget.RCImageView;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.adapter.do_circle.DoItemAdapter;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.event.UserInfoChangeEvent;
import com.pelvario.diaodiao.model.DoCircleListEntity;
import com.pelvario.diaodiao.presenter.doSteam.DoFragmentPresenter;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.dialog.DoCommentDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈
 */
public class DoFragment extends BaseXFragment<DoFragmentPresenter> implements XRecyclerView.StateCallback {
    /**
     * Bundle key used by both newInstance(String) and initData for the tid argument.
     */
    private static String TID = "tid";
    /**
     * Set once the default load-more footer has been installed, so RefreshDo installs it at most
     * once per fragment instance.
     */
    private Boolean useDefLoadMoreView = false;
    public DoItemAdapter adapter;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String tid;

    @BindView(R.id.img_head)
    RCImageView imgHead;

    @BindView(R.id.StateController)
    XStateController stateController;

    public static DoFragment newInstance() {
        return new DoFragment();
    }

    /**
     * Only this factory sets arguments. The no-argument factory leaves them null, which keeps the
     * status bar visible and tid null.
     */
    public static DoFragment newInstance(String tid) {
        Bundle bundle = new Bundle();
        bundle.putString(TID, tid);
        DoFragment doFragment = new DoFragment();
        doFragment.setArguments(bundle);
        return doFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any arguments at all hide the status bar, even when the tid inside them is null or
        // empty.
        if (getArguments() != null) {
            tid = getArguments().getString(TID);
            statusBar.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(() -> recyclerView.refreshData());

        adapter = new DoItemAdapter(getContext());
        // With no tid this is the logged-in user's own feed: their avatar is shown and loaded from
        // UserManagerUtils, and post-avatar clicks are enabled further down.
        if (TextUtils.isEmpty(tid)) {
            imgHead.setVisibility(View.VISIBLE);
            //登录者的初始化
            ILFactory.getLoader().loadNet(imgHead, UserManagerUtils.getHeaderUrl(), null);
        }
        recyclerView.verticalLayoutManager(context)
                .setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.stateCallback(this);//状态监听

        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, stateController, false);
        TextView textView = emptyView.findViewById(R.id.textView);
        textView.setText("暂无朋友圈~");
        // Paging starts at page 1 with Integer.MAX_VALUE as the page limit, so load-more is never
        // stopped by a page count. onRefresh resets paging the same way.
        recyclerView.setPage(1, Integer.MAX_VALUE);
        stateController.emptyView(emptyView);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                recyclerView.setPage(1, Integer.MAX_VALUE);
                // Refresh always asks for page "1" with false, while load-more passes the page
                // number as a string with true. The swipe layout is handed over in both cases.
                getP().getUserallDo("1", false, swipeRefreshLayout);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getUserallDo(page + "", true, swipeRefreshLayout);
            }
        });
        // Listeners are attached from inside the item callback, so an avatar, comment or like
        // button only responds after the adapter has fired this callback for that holder. Each
        // call replaces the previous listener on that view.
        adapter.setRecItemClick(new RecyclerItemCallback<DoCircleListEntity.DoListBean, DoItemAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, DoCircleListEntity.DoListBean model, int tag, DoItemAdapter.ViewHolder holder) {
                if (TextUtils.isEmpty(tid)) {
                    holder.imgHead.setOnClickListener(view -> {
                        //点击头像
                        Router.newIntent(context)
                                .putString("user_id", model.getId() + "")
                                .to(PartnerDetailActivity.class)
                                .launch();
                    });
                }

                // The dialog's change callback writes the new comment count text back into the
                // same holder's counter.
                holder.ivComments.setOnClickListener(view -> {
                    //评论，并实时改变评论数目
                    DoCommentDialog.newInstance(model.getDoId())
                            .setChangeMonitoring(text -> holder.tvNumberOfComments.setText(text))
                            .show(getChildFragmentManager(), "sds");
                });
                // The like state is flipped locally before the presenter call. A post with state 0
                // becomes 1 and giveTheThumbsUp runs; any other state becomes 0 and
                // cancelThePointOfPraise runs.
                holder.ivFabulous.setOnClickListener(view -> {
                    //点赞
                    if (model.getState() == 0) {
                        model.setState(1);
                        getP().giveTheThumbsUp(holder, model);
                    } else {
                        model.setState(0);
                        getP().cancelThePointOfPraise(holder, model);
                    }
                });

            }
        });

        recyclerView.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public DoFragmentPresenter newP() {
        return new DoFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_do;
    }

    @Override
    public void refreshEnabled(boolean enabled) {

    }

    @Override
    public void refreshState(boolean isOnRefresh) {

    }

    @Override
    public void perGranted(String permission) {

    }

    /**
     * Replaces the whole list. The first time 2 or more items arrive, the default load-more footer
     * is installed. A single post leaves the footer off until a later refresh returns more.
     */
    public void RefreshDo(List<DoCircleListEntity.DoListBean> beanList) {
        adapter.setData(beanList);
        if (adapter.getItemCount() > 1 && !useDefLoadMoreView) {
            useDefLoadMoreView = true;
            recyclerView.useDefLoadMoreView();
        }
    }

    /**
     * Appends a further page to the current list without touching the footer flag.
     */
    public void addDo(List<DoCircleListEntity.DoListBean> beanList) {
        adapter.addData(beanList);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    //点击头像
    @OnClick(R.id.img_head)
    public void onViewClicked() {
        // Opens the profile screen for the logged-in user's own id.
        Router.newIntent(context)
                .putString("user_id", UserManagerUtils.getUserId())
                .to(PartnerDetailActivity.class)
                .launch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void notifyEmpty() {
        stateController.showEmpty();
    }

    @Override
    public void notifyContent() {
        stateController.showContent();
    }

    //用户信息变更
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void userInfoChange(UserInfoChangeEvent event) {
        // The subscription is sticky and runs on the main thread, so the latest
        // UserInfoChangeEvent is delivered even if it was posted before registration. The avatar
        // is reloaded whether or not it is visible.
        ILFactory.getLoader().loadNet(imgHead, UserManagerUtils.getHeaderUrl(), null);
    }

}
