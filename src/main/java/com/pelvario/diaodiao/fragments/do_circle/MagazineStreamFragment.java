/*
 * Shows a vertically paged feed of magazines, where PagerSnapHelper settles each swipe on a single
 * item. initData wires swipe-to-refresh and load-more to the presenter's getMagazines, then starts
 * the first load through the same onRefresh path that the swipe uses. initView replaces the list
 * and addData appends a page. Item taps open the magazine viewer, avatar taps open the author's
 * profile when no tid was given, and the like button asks the presenter to set or cancel a like.
 * An empty view is shown through the XStateController when the feed has no items.
 */
package com.pelvario.diaodiao.fragments.do_circle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.editors_magazine.WatchMagazineActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.adapter.do_circle.MagazineStramAdapter;
import com.pelvario.diaodiao.lib.model.Model;
import com.pelvario.diaodiao.model.MagazineStramEntity;
import com.pelvario.diaodiao.presenter.doSteam.MagazineStreamPresenter;

import java.util.List;

//杂志流
public class MagazineStreamFragment extends XFragment<MagazineStreamPresenter> implements XRecyclerView.StateCallback {
    private static String TID = "tid";
    @BindView(R.id.stream_recycle)
    XRecyclerView streamRecycle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.StateController)
    XStateController stateController;
    /**
     * Set from the arguments. Within this class it only decides whether author avatars open a
     * profile.
     */
    public String tId;

    public static MagazineStreamFragment newInstance() {
        return new MagazineStreamFragment();
    }

    public static MagazineStreamFragment newInstance(String tid) {
        Bundle bundle = new Bundle();
        bundle.putString(TID, tid);
        MagazineStreamFragment doFragment = new MagazineStreamFragment();
        doFragment.setArguments(bundle);
        return doFragment;
    }

    private MagazineStramAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        if (getArguments() != null) {
            tId = getArguments().getString(TID);
        }
        // Swipe-to-refresh goes through streamRecycle.onRefresh, the same call that starts the
        // first load at the end of initData.
        swipeRefreshLayout.setOnRefreshListener(() -> streamRecycle.onRefresh());
        adapter = new MagazineStramAdapter(context);
        streamRecycle.setLayoutManager(new LinearLayoutManager(context));
        streamRecycle.stateCallback(this);
        streamRecycle.setRefreshEnabled(true);

        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, stateController, false);
        TextView textView = emptyView.findViewById(R.id.textView);
        textView.setText("暂无杂志流~");
        stateController.emptyView(emptyView);
        streamRecycle.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                streamRecycle.setPage(1, Integer.MAX_VALUE);
                // A refresh resets paging to page 1 and calls getMagazines with 4, true and the
                // swipe layout. Load-more passes the page, 4, false and no layout.
                getP().getMagazines(1, 4, true, swipeRefreshLayout);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more is skipped while the list holds 0 or 1 items.
                if (adapter.getItemCount() > 1) {
                    getP().getMagazines(page, 4, false, null);
                }
            }
        });
        streamRecycle.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<MagazineStramEntity, MagazineStramAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MagazineStramEntity model, int tag, MagazineStramAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The listener is set on every avatar, but it only navigates when tId is empty.
                // Inside a given user's stream, avatar taps do nothing.
                holder.ivUser.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(tId)) {
                        Router.newIntent(context).putString("user_id", model.getUserId()).to(PartnerDetailActivity.class).launch();
                    }
                });
                // Opens the viewer with the magazine's user id under TID and its magazine id, as a
                // string, under MAGID.
                holder.itemView.setOnClickListener(view ->
                        Router.newIntent(context).to(WatchMagazineActivity.class)
                                .putString(WatchMagazineActivity.TID, model.getUserId())
                                .putString(WatchMagazineActivity.MAGID, model.getMagId() + "")
                                .launch()
                );
                holder.llFabulous.setOnClickListener(view -> {
                    // The local state is not changed here. The presenter receives the model and
                    // holder so it can update them.
                    if (model.getState() == 0) {
                        getP().setFabulous(model, holder);
                    } else {
                        getP().setCancelFabulous(model, holder);
                    }
                });

            }
        });
        // Makes each fling stop with one item aligned, so the stream pages one magazine at a time.
        new PagerSnapHelper().attachToRecyclerView(streamRecycle);
        streamRecycle.onRefresh();
    }

    @Override
    public MagazineStreamPresenter newP() {
        return new MagazineStreamPresenter();
    }

    @Override
    public void refreshEnabled(boolean enabled) {

    }

    @Override
    public void refreshState(boolean isOnRefresh) {

    }


    @Override
    public void notifyEmpty() {
        stateController.showEmpty();
    }

    @Override
    public void notifyContent() {
        stateController.showContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_magazine_stream;
    }

    /**
     * Replaces the list and installs the default load-more footer when more than 2 items arrived,
     * for example 3. There is no once-only flag here, so the footer call repeats on every refresh
     * that qualifies.
     */
    public void initView(Model<List<MagazineStramEntity>> model) {
        adapter.setData(model.getContent());
        if (adapter.getItemCount() > 2) {
            streamRecycle.useDefLoadMoreView();
        }
    }

    /**
     * Appends a further page to the current list.
     */
    public void addData(Model<List<MagazineStramEntity>> model) {
        adapter.addData(model.getContent());
    }
}
