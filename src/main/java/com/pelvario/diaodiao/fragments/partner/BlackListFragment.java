/*
 * Shows the user's blacklist as an alphabet-indexed list with an empty-state view. initData points
 * the adapter and the section decoration at the friends list and sets up the index bar, then asks
 * the presenter for the blacklist. refreshData replaces the contents of friends in place and
 * refreshes each view. setFriendList narrows what the adapter shows by a search string. A sticky
 * event bus event carrying a new-friend value triggers a reload, and tapping an entry of type
 * FRIEND opens its detail screen.
 */
package com.pelvario.diaodiao.fragments.partner;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.group.MobileContactActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.adapter.FriendAdapter;
import com.pelvario.diaodiao.base.BaseXFragment;
import com.pelvario.diaodiao.lib.utils.ActivityJumpUtils;
import com.pelvario.diaodiao.model.single.FriendListEntity;
import com.pelvario.diaodiao.presenter.mine.BlackListFraPresenter;
import com.pelvario.diaodiao.receiver.JPushExtraEntity;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.widget.IndexBar;
import com.pelvario.diaodiao.view.contact.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListFragment extends BaseXFragment<BlackListFraPresenter> {


    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ib)
    IndexBar indexBar;
    @BindView(R.id.fl_empty)
    View emptyFriend;
    private FriendAdapter friendAdapter;


    /**
     * Holds the full loaded list. refreshData changes its contents but never replaces the object,
     * which was handed to the adapter and decoration in initData.
     */
    private List<FriendListEntity> friends = new ArrayList<>();
    /**
     * Buffer for search results, rebuilt on each setFriendList call.
     */
    List<FriendListEntity> filterResults = new ArrayList<>();

    /**
     * Kept so refreshData can give the decoration the new data.
     */
    private SuspensionDecoration mDecoration;


    /**
     * Takes no arguments; the bundle stays empty.
     */
    public static BlackListFragment newInstance() {
        Bundle args = new Bundle();
        BlackListFragment fragment = new BlackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        rvPartners.setLayoutManager(mManager);
        friendAdapter = new FriendAdapter(getContext(), friends, null);
        friendAdapter.bindToRecyclerView(rvPartners);
        rvPartners.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), friends, false));
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);


        //recyclerView点击事件
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is looked up in the adapter's data, which may be filterResults after
            // setFriendList.
            FriendListEntity friendListEntity = friendAdapter.getData().get(position);
            // Only FRIEND entries open the detail screen; taps on other item types are ignored.
            if (friendListEntity.getItemType() == FriendListEntity.FRIEND) {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", friendListEntity.getId());
                ActivityJumpUtils.jump(bundle, PartnerDetailActivity.class);
            }
        });

        refresh();


    }

    @Override
    public BlackListFraPresenter newP() {
        return new BlackListFraPresenter();
    }


    @Override
    public void perGranted(String permission) {
        // Only READ_CONTACTS leads anywhere, by opening the phone-contacts screen; other
        // permissions are ignored.
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                ActivityJumpUtils.jump(MobileContactActivity.class);
                break;
        }
    }

    /**
     * useEventBus returns true, so this subscriber is active. Because it is sticky, an event
     * posted before registration is still delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void friendCountChange(JPushExtraEntity jPushExtraEntity) {
        // A non-empty new-friend value reloads the blacklist from the presenter.
        if (!TextUtils.isEmpty(jPushExtraEntity.getNewFriend())) {
            refresh();
        } else if (!TextUtils.isEmpty(jPushExtraEntity.getNewApplyFriend())) {
        }
    }

    private void refresh() {
        getP().blackFriends();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_black;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Copies the loaded entries into friends, so the object shared with the adapter and decoration
     * stays the same.
     */
    public void refreshData(List<FriendListEntity> newFriends) {
        friends.clear();
        friends.addAll(newFriends);


        // Each consumer is pointed at friends and redrawn; notifyDataSetChanged after setNewData
        // rebinds the whole list.
        indexBar.setmSourceDatas(friends).invalidate();
        mDecoration.setmDatas(friends);
        friendAdapter.setNewData(friends);
        friendAdapter.notifyDataSetChanged();

        // An empty result shows the empty-state view in place of the list.
        if (friends.size() == 0) {
            emptyFriend.setVisibility(View.VISIBLE);
        } else {
            emptyFriend.setVisibility(View.GONE);
        }
    }

    /**
     * A case-sensitive substring match on getTarget(); an empty string restores every entry of
     * friends.
     */
    public void setFriendList(String s) {
        filterResults.clear();
        if (!TextUtils.isEmpty(s)) {
            for (FriendListEntity result : friends) {
                if (result.getTarget().contains(s))
                    filterResults.add(result);
            }
        } else {
            filterResults.addAll(friends);
        }
        friendAdapter.setNewData(filterResults);
    }

}
